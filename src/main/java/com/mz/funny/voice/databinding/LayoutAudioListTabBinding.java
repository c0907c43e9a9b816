/*
 * Wraps the layout_audio_list_tab layout, whose root is a LinearLayout, and holds three TextViews
 * from it. The inflate methods build the view tree and pass its root to bind. bind looks up each
 * TextView by id, stores it in a final field and returns a binding only when all three were found.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

public final class LayoutAudioListTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textChangeSaveItem;

  @NonNull
  public final TextView textFavoriteVoiceItem;

  @NonNull
  public final TextView textLocalVoiceItem;

  private LayoutAudioListTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textChangeSaveItem, @NonNull TextView textFavoriteVoiceItem,
      @NonNull TextView textLocalVoiceItem) {
    this.rootView = rootView;
    this.textChangeSaveItem = textChangeSaveItem;
    this.textFavoriteVoiceItem = textFavoriteVoiceItem;
    this.textLocalVoiceItem = textLocalVoiceItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach (false literal); the parent only supplies layout
    // parameters, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.layout_audio_list_tab, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioListTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before the lookup, so a break leaves id naming the absent
    // view. For example, if text_favorite_voice_item is missing, id holds
    // R.id.text_favorite_voice_item and text_local_voice_item is never searched.
    missingId: {
      id = R.id.text_change_save_item;
      TextView textChangeSaveItem = rootView.findViewById(id);
      if (textChangeSaveItem == null) {
        break missingId;
      }

      id = R.id.text_favorite_voice_item;
      TextView textFavoriteVoiceItem = rootView.findViewById(id);
      if (textFavoriteVoiceItem == null) {
        break missingId;
      }

      id = R.id.text_local_voice_item;
      TextView textLocalVoiceItem = rootView.findViewById(id);
      if (textLocalVoiceItem == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even after every lookup succeeded.
      return new LayoutAudioListTabBinding((LinearLayout) rootView, textChangeSaveItem,
          textFavoriteVoiceItem, textLocalVoiceItem);
    }
    // getResourceName returns the full package:type/entry name, so the exception message names the
    // exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
