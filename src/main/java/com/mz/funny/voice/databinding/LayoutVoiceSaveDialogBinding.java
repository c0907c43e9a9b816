/*
 * Binds the voice save dialog layout, a FrameLayout root with one ImageView and four TextViews, to
 * typed fields. Both inflate overloads inflate the layout and hand its root to bind. bind searches
 * the five children in a fixed order and throws a NullPointerException naming the first absent id,
 * so a returned binding has every field non-null. bind can also take a root inflated elsewhere, as
 * long as it is a FrameLayout.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

public final class LayoutVoiceSaveDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageTypeVoiceSave;

  @NonNull
  public final TextView textActionVoiceSave;

  @NonNull
  public final TextView textContentVoiceSave;

  @NonNull
  public final TextView textShareVoiceSave;

  @NonNull
  public final TextView textTitleVoiceSave;

  /**
   * Private, so instances come only from bind, after every required view has been checked.
   */
  private LayoutVoiceSaveDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageTypeVoiceSave, @NonNull TextView textActionVoiceSave,
      @NonNull TextView textContentVoiceSave, @NonNull TextView textShareVoiceSave,
      @NonNull TextView textTitleVoiceSave) {
    this.rootView = rootView;
    this.imageTypeVoiceSave = imageTypeVoiceSave;
    this.textActionVoiceSave = textActionVoiceSave;
    this.textContentVoiceSave = textContentVoiceSave;
    this.textShareVoiceSave = textShareVoiceSave;
    this.textTitleVoiceSave = textTitleVoiceSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater. A true attachToParent with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_voice_save_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceSaveDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order image, action, content, share, title. With two views missing, for
      // example content and title, only text_content_voice_save is reported, because the block is
      // left at the first failure.
      id = R.id.image_type_voice_save;
      ImageView imageTypeVoiceSave = rootView.findViewById(id);
      if (imageTypeVoiceSave == null) {
        break missingId;
      }

      id = R.id.text_action_voice_save;
      TextView textActionVoiceSave = rootView.findViewById(id);
      if (textActionVoiceSave == null) {
        break missingId;
      }

      id = R.id.text_content_voice_save;
      TextView textContentVoiceSave = rootView.findViewById(id);
      if (textContentVoiceSave == null) {
        break missingId;
      }

      id = R.id.text_share_voice_save;
      TextView textShareVoiceSave = rootView.findViewById(id);
      if (textShareVoiceSave == null) {
        break missingId;
      }

      id = R.id.text_title_voice_save;
      TextView textTitleVoiceSave = rootView.findViewById(id);
      if (textTitleVoiceSave == null) {
        break missingId;
      }

      return new LayoutVoiceSaveDialogBinding((FrameLayout) rootView, imageTypeVoiceSave,
          textActionVoiceSave, textContentVoiceSave, textShareVoiceSave, textTitleVoiceSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
