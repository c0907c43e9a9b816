package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

/**
 * Holds R.layout.activity_splash: a RelativeLayout root with one required FrameLayout, splash_ad.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout splashAd;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout splashAd) {
    this.rootView = rootView;
    this.splashAd = splashAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater}.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater} and a parent view.
   * The given {@code root} will be the parent of the inflated views only when {@code attachToParent}
   * is set to {@code true}.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Not attached during inflation, so root only supplies layout params. Root must be non-null
    // when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_splash, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the required child views of {@code view}; throws if one of them is missing.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.splash_ad;
      FrameLayout splashAd = view.findViewById(id);
      if (splashAd == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) view, splashAd);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
