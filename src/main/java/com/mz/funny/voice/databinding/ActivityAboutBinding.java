package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

/**
 * Holds the views of R.layout.activity_about. The root must be a LinearLayout and all four child
 * views must exist.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageAboutBack;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final AppCompatTextView textAboutTitle;

  @NonNull
  public final AppCompatTextView textVersion;

  /**
   * Private, so instances come only from bind or inflate, which have already checked every view
   * for null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageAboutBack, @NonNull RelativeLayout rlTitleBar,
      @NonNull AppCompatTextView textAboutTitle, @NonNull AppCompatTextView textVersion) {
    this.rootView = rootView;
    this.imageAboutBack = imageAboutBack;
    this.rlTitleBar = rlTitleBar;
    this.textAboutTitle = textAboutTitle;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater}.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater} and a parent view.
   * The given {@code root} will be the parent of the inflated views only when {@code attachToParent}
   * is set to {@code true}.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Inflated with attachToParent false so that root only supplies layout params, and attaching
    // is done below. When attachToParent is true, root must not be null.
    View view = inflater.inflate(R.layout.activity_about, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the required child views of {@code view}; throws if one of them is missing.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View view) {
    int id;
    // The labeled block is left at the first missing view, with id still holding that view's ID,
    // so the exception names exactly that view.
    missingId: {
      id = R.id.image_about_back;
      AppCompatImageView imageAboutBack = view.findViewById(id);
      if (imageAboutBack == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = view.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.text_about_title;
      AppCompatTextView textAboutTitle = view.findViewById(id);
      if (textAboutTitle == null) {
        break missingId;
      }

      id = R.id.text_version;
      AppCompatTextView textVersion = view.findViewById(id);
      if (textVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) view, imageAboutBack, rlTitleBar,
          textAboutTitle, textVersion);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
