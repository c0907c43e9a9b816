/*
 * Binds layout_float_window_min, a FrameLayout root holding a nested copy of the max layout and an
 * ImageView. bind finds the nested root by id and delegates to
 * LayoutFloatWindowMaxNewBinding.bind, so the inner views are reached through floatWindowMax.
 * llContent is the root itself, not a separate child.
 */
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

public final class LayoutFloatWindowMinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutFloatWindowMaxNewBinding floatWindowMax;

  @NonNull
  public final ImageView floatWindowMin;

  @NonNull
  public final FrameLayout llContent;

  private LayoutFloatWindowMinBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutFloatWindowMaxNewBinding floatWindowMax, @NonNull ImageView floatWindowMin,
      @NonNull FrameLayout llContent) {
    this.rootView = rootView;
    this.floatWindowMax = floatWindowMax;
    this.floatWindowMin = floatWindowMin;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatWindowMinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_float_window_min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatWindowMinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.float_window_max;
      View floatWindowMax = rootView.findViewById(id);
      if (floatWindowMax == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming an inner id, and requires the
      // nested root to be a FrameLayout. Both checks happen before float_window_min is looked up
      // here.
      LayoutFloatWindowMaxNewBinding binding_floatWindowMax = LayoutFloatWindowMaxNewBinding.bind(floatWindowMax);

      // The nested layout also contains an id named float_window_min. findViewById returns the
      // first match in its depth-first traversal from the root, so which ImageView comes back
      // depends on the child order in the layout.
      id = R.id.float_window_min;
      ImageView floatWindowMin = rootView.findViewById(id);
      if (floatWindowMin == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps its last value; llContent and getRoot return the same
      // FrameLayout.
      FrameLayout llContent = (FrameLayout) rootView;

      return new LayoutFloatWindowMinBinding((FrameLayout) rootView, binding_floatWindowMax,
          floatWindowMin, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
