package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

/**
 * Holds R.layout.activity_splash_permission: a FrameLayout root with a title text view and a
 * content text view.
 */
public final class ActivitySplashPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ActivitySplashPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater}.
   */
  @NonNull
  public static ActivitySplashPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater} and a parent view.
   * The given {@code root} will be the parent of the inflated views only when {@code attachToParent}
   * is set to {@code true}.
   */
  @NonNull
  public static ActivitySplashPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Here root only provides layout params. It must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_splash_permission, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the required child views of {@code view}; throws if one of them is missing.
   */
  @NonNull
  public static ActivitySplashPermissionBinding bind(@NonNull View view) {
    int id;
    // Lookups run in this order, so when both views are missing the exception names tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = view.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = view.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivitySplashPermissionBinding((FrameLayout) view, tvContent, tvTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
