/*
 * Binds layout_share_tips_dialog, a LinearLayout root holding a CheckBox, an inner LinearLayout, a
 * Button and a ShareHelpVideoView. inflate builds the tree and passes its root to bind. bind finds
 * the four views in order and throws, naming the id, at the first one that is absent.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;
import com.mz.funny.voice.common.sharevoice.ShareHelpVideoView;

public final class LayoutShareTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkNotShow;

  @NonNull
  public final LinearLayout llTipsImage;

  /**
   * The view with this id must be a Button or a subclass; the typed assignment in bind throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final Button textAction;

  /**
   * Must be a ShareHelpVideoView or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ShareHelpVideoView videoShareTips;

  private LayoutShareTipsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkNotShow, @NonNull LinearLayout llTipsImage, @NonNull Button textAction,
      @NonNull ShareHelpVideoView videoShareTips) {
    this.rootView = rootView;
    this.checkNotShow = checkNotShow;
    this.llTipsImage = llTipsImage;
    this.textAction = textAction;
    this.videoShareTips = videoShareTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout parameters to the inflated root.
    View root = inflater.inflate(R.layout.layout_share_tips_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. Example: if text_action is absent, the CheckBox and
    // LinearLayout were found, id is R.id.text_action, and video_share_tips is not searched.
    missingId: {
      id = R.id.check_not_show;
      CheckBox checkNotShow = rootView.findViewById(id);
      if (checkNotShow == null) {
        break missingId;
      }

      id = R.id.ll_tips_image;
      LinearLayout llTipsImage = rootView.findViewById(id);
      if (llTipsImage == null) {
        break missingId;
      }

      id = R.id.text_action;
      Button textAction = rootView.findViewById(id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.video_share_tips;
      ShareHelpVideoView videoShareTips = rootView.findViewById(id);
      if (videoShareTips == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException after all
      // lookups pass.
      return new LayoutShareTipsDialogBinding((LinearLayout) rootView, checkNotShow, llTipsImage,
          textAction, videoShareTips);
    }
    // getResourceName turns id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
