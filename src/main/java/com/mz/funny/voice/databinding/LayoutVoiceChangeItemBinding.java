/*
 * Binds the voice change item layout's root and its four required child views to typed fields, so
 * callers can read them without repeated lookups. Callers either use inflate, which inflates the
 * layout and hands the root to bind, or call bind on a root they already hold. bind looks up each
 * child by id and stops at the first one that is absent. The root must be a SquareRelativeLayout,
 * since bind casts it to that type.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;
import com.mz.funny.voice.page.voicechange.view.SquareRelativeLayout;

public final class LayoutVoiceChangeItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView imageSelectVoiceChange;

  @NonNull
  public final ImageView imageVoiceChangeIcon;

  @NonNull
  public final ImageView ivSoundEffectLock;

  @NonNull
  public final TextView textVoiceChangeName;

  private LayoutVoiceChangeItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView imageSelectVoiceChange, @NonNull ImageView imageVoiceChangeIcon,
      @NonNull ImageView ivSoundEffectLock, @NonNull TextView textVoiceChangeName) {
    this.rootView = rootView;
    this.imageSelectVoiceChange = imageSelectVoiceChange;
    this.imageVoiceChangeIcon = imageVoiceChangeIcon;
    this.ivSoundEffectLock = ivSoundEffectLock;
    this.textVoiceChangeName = textVoiceChangeName;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent,
    // while adding the view is left to the next lines. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_voice_change_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceChangeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_select_voice_change;
      ImageView imageSelectVoiceChange = rootView.findViewById(id);
      if (imageSelectVoiceChange == null) {
        break missingId;
      }

      // Each lookup sets id before searching, so after a break id names the view that failed. For
      // example, if the select image is found but the icon is not, the exception names
      // image_voice_change_icon.
      id = R.id.image_voice_change_icon;
      ImageView imageVoiceChangeIcon = rootView.findViewById(id);
      if (imageVoiceChangeIcon == null) {
        break missingId;
      }

      id = R.id.iv_sound_effect_lock;
      ImageView ivSoundEffectLock = rootView.findViewById(id);
      if (ivSoundEffectLock == null) {
        break missingId;
      }

      id = R.id.text_voice_change_name;
      TextView textVoiceChangeName = rootView.findViewById(id);
      if (textVoiceChangeName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the bound root is not a SquareRelativeLayout,
      // even if all four children were found.
      return new LayoutVoiceChangeItemBinding((SquareRelativeLayout) rootView,
          imageSelectVoiceChange, imageVoiceChangeIcon, ivSoundEffectLock, textVoiceChangeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
