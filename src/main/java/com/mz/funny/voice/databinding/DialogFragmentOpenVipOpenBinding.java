package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

/**
 * Holds R.layout.dialog_fragment_open_vip_open: an open image view and a close image view under a
 * FrameLayout root.
 */
public final class DialogFragmentOpenVipOpenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivOpenVip;

  @NonNull
  public final ImageView ivVipClose;

  private DialogFragmentOpenVipOpenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivOpenVip, @NonNull ImageView ivVipClose) {
    this.rootView = rootView;
    this.ivOpenVip = ivOpenVip;
    this.ivVipClose = ivVipClose;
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
  public static DialogFragmentOpenVipOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater} and a parent view.
   * The given {@code root} will be the parent of the inflated views only when {@code attachToParent}
   * is set to {@code true}.
   */
  @NonNull
  public static DialogFragmentOpenVipOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Here root only supplies layout params. It must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.dialog_fragment_open_vip_open, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the required child views of {@code view}; throws if one of them is missing.
   */
  @NonNull
  public static DialogFragmentOpenVipOpenBinding bind(@NonNull View view) {
    int id;
    // When the block is left, id keeps the ID of the first missing view, so iv_open_vip is
    // reported before iv_vip_close.
    missingId: {
      id = R.id.iv_open_vip;
      ImageView ivOpenVip = view.findViewById(id);
      if (ivOpenVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_close;
      ImageView ivVipClose = view.findViewById(id);
      if (ivVipClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogFragmentOpenVipOpenBinding((FrameLayout) view, ivOpenVip, ivVipClose);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
