/*
 * Binds the layout_float_window_max_new layout, whose root is a FrameLayout, to nine typed child
 * views, including a RecyclerView and an AudioListTab. inflate builds the tree and hands the root
 * to bind. bind resolves the views in a fixed order and throws on the first one that is absent.
 * LayoutFloatWindowMinBinding calls bind directly on a nested copy of this layout rather than
 * inflating it.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;
import com.mz.funny.voice.widget.AudioListTab;

public final class LayoutFloatWindowMaxNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appCompatImageView;

  @NonNull
  public final TextView floatWindowCountdown;

  @NonNull
  public final TextView floatWindowEnterApp;

  @NonNull
  public final ImageView floatWindowMin;

  @NonNull
  public final RecyclerView floatWindowRcv;

  @NonNull
  public final ImageView ivFloatChangeHeight;

  @NonNull
  public final LinearLayout llFloatLayoutChangeHeight;

  @NonNull
  public final FrameLayout outer;

  /**
   * The view with this id must be an AudioListTab or a subclass; the typed assignment in bind
   * throws ClassCastException otherwise.
   */
  @NonNull
  public final AudioListTab tabVoiceCategory;

  private LayoutFloatWindowMaxNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView appCompatImageView, @NonNull TextView floatWindowCountdown,
      @NonNull TextView floatWindowEnterApp, @NonNull ImageView floatWindowMin,
      @NonNull RecyclerView floatWindowRcv, @NonNull ImageView ivFloatChangeHeight,
      @NonNull LinearLayout llFloatLayoutChangeHeight, @NonNull FrameLayout outer,
      @NonNull AudioListTab tabVoiceCategory) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.floatWindowCountdown = floatWindowCountdown;
    this.floatWindowEnterApp = floatWindowEnterApp;
    this.floatWindowMin = floatWindowMin;
    this.floatWindowRcv = floatWindowRcv;
    this.ivFloatChangeHeight = ivFloatChangeHeight;
    this.llFloatLayoutChangeHeight = llFloatLayoutChangeHeight;
    this.outer = outer;
    this.tabVoiceCategory = tabVoiceCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatWindowMaxNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowMaxNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false literal keeps the inflater from attaching; parent, which may be null, only
    // provides layout parameters for the new root.
    View root = inflater.inflate(R.layout.layout_float_window_max_new, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatWindowMaxNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null; id always holds the id just searched.
    // Example: if float_window_rcv is absent, the first four views are found, id is set to
    // R.id.float_window_rcv, and the break skips the remaining four lookups.
    missingId: {
      id = R.id.appCompatImageView;
      ImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.float_window_countdown;
      TextView floatWindowCountdown = rootView.findViewById(id);
      if (floatWindowCountdown == null) {
        break missingId;
      }

      id = R.id.float_window_enter_app;
      TextView floatWindowEnterApp = rootView.findViewById(id);
      if (floatWindowEnterApp == null) {
        break missingId;
      }

      id = R.id.float_window_min;
      ImageView floatWindowMin = rootView.findViewById(id);
      if (floatWindowMin == null) {
        break missingId;
      }

      id = R.id.float_window_rcv;
      RecyclerView floatWindowRcv = rootView.findViewById(id);
      if (floatWindowRcv == null) {
        break missingId;
      }

      id = R.id.iv_float_change_height;
      ImageView ivFloatChangeHeight = rootView.findViewById(id);
      if (ivFloatChangeHeight == null) {
        break missingId;
      }

      id = R.id.ll_float_layout_change_height;
      LinearLayout llFloatLayoutChangeHeight = rootView.findViewById(id);
      if (llFloatLayoutChangeHeight == null) {
        break missingId;
      }

      id = R.id.outer;
      // This FrameLayout is a separate view found by id; the root FrameLayout is reached through
      // getRoot instead.
      FrameLayout outer = rootView.findViewById(id);
      if (outer == null) {
        break missingId;
      }

      id = R.id.tab_voice_category;
      AudioListTab tabVoiceCategory = rootView.findViewById(id);
      if (tabVoiceCategory == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; otherwise this cast throws ClassCastException after
      // all nine lookups have passed.
      return new LayoutFloatWindowMaxNewBinding((FrameLayout) rootView, appCompatImageView,
          floatWindowCountdown, floatWindowEnterApp, floatWindowMin, floatWindowRcv,
          ivFloatChangeHeight, llFloatLayoutChangeHeight, outer, tabVoiceCategory);
    }
    // The message carries the package:type/entry name of whichever id stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
