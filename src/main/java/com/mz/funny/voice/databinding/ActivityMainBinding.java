package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mz.funny.voice.R;
import com.mz.funny.voice.widget.MainBottomNavigationView;

/**
 * Holds the views of R.layout.activity_main: a bottom navigation bar, a ViewPager2 and a status
 * view under a LinearLayout root.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainBottomNavigationView navBottomMain;

  @NonNull
  public final ViewPager2 pagerMain;

  @NonNull
  public final View viewStatus;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull MainBottomNavigationView navBottomMain, @NonNull ViewPager2 pagerMain,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.navBottomMain = navBottomMain;
    this.pagerMain = pagerMain;
    this.viewStatus = viewStatus;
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater} and a parent view.
   * The given {@code root} will be the parent of the inflated views only when {@code attachToParent}
   * is set to {@code true}.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Here root only lends layout params. When attachToParent is true it must be non-null, as it
    // is dereferenced below.
    View view = inflater.inflate(R.layout.activity_main, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the required child views of {@code view}; throws if one of them is missing.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    int id;
    // At the first missing view the block is left with id still set to that view's ID, which the
    // exception then reports.
    missingId: {
      id = R.id.nav_bottom_main;
      MainBottomNavigationView navBottomMain = view.findViewById(id);
      if (navBottomMain == null) {
        break missingId;
      }

      id = R.id.pager_main;
      ViewPager2 pagerMain = view.findViewById(id);
      if (pagerMain == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = view.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) view, navBottomMain, pagerMain, viewStatus);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
