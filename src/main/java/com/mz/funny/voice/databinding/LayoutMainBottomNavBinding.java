/*
 * Binds layout_main_bottom_nav, whose root is a ShadowLayout, to its one BottomNavigationView.
 * inflate builds the tree and bind finds that single view, throwing if it is absent.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lihang.ShadowLayout;
import com.mz.funny.voice.R;

public final class LayoutMainBottomNavBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final BottomNavigationView viewNavBottomMain;

  private LayoutMainBottomNavBinding(@NonNull ShadowLayout rootView,
      @NonNull BottomNavigationView viewNavBottomMain) {
    this.rootView = rootView;
    this.viewNavBottomMain = viewNavBottomMain;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_main_bottom_nav, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBottomNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_nav_bottom_main;
      BottomNavigationView viewNavBottomMain = rootView.findViewById(id);
      if (viewNavBottomMain == null) {
        break missingId;
      }

      // The root must be a ShadowLayout, or this cast throws ClassCastException.
      return new LayoutMainBottomNavBinding((ShadowLayout) rootView, viewNavBottomMain);
    }
    // With a single lookup, the only id that can reach this point is R.id.view_nav_bottom_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
