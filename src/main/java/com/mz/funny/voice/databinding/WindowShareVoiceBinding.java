/*
 * Binds the share voice window layout, a LinearLayout root with one Button and two TextViews, to
 * typed fields. inflate inflates the layout and passes the root to bind. bind looks up the three
 * children in order and throws a NullPointerException naming the first absent id; otherwise every
 * field is non-null.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

public final class WindowShareVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must place a Button, or a subclass of it, under this id. Any other view type fails
   * the assignment in bind with a ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final Button tvVoiceShareCancel;

  @NonNull
  public final TextView tvVoiceShareQq;

  @NonNull
  public final TextView tvVoiceShareWeixin;

  private WindowShareVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull Button tvVoiceShareCancel, @NonNull TextView tvVoiceShareQq,
      @NonNull TextView tvVoiceShareWeixin) {
    this.rootView = rootView;
    this.tvVoiceShareCancel = tvVoiceShareCancel;
    this.tvVoiceShareQq = tvVoiceShareQq;
    this.tvVoiceShareWeixin = tvVoiceShareWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowShareVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowShareVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. When attachToParent is true, it must
    // be non-null for the addView call below.
    View root = inflater.inflate(R.layout.window_share_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowShareVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_voice_share_cancel;
      Button tvVoiceShareCancel = rootView.findViewById(id);
      if (tvVoiceShareCancel == null) {
        break missingId;
      }

      id = R.id.tv_voice_share_qq;
      TextView tvVoiceShareQq = rootView.findViewById(id);
      if (tvVoiceShareQq == null) {
        break missingId;
      }

      id = R.id.tv_voice_share_weixin;
      TextView tvVoiceShareWeixin = rootView.findViewById(id);
      if (tvVoiceShareWeixin == null) {
        break missingId;
      }

      // Because of the root cast, bind accepts only a LinearLayout root. Any other root throws a
      // ClassCastException after all three lookups have succeeded.
      return new WindowShareVoiceBinding((LinearLayout) rootView, tvVoiceShareCancel, tvVoiceShareQq,
          tvVoiceShareWeixin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
