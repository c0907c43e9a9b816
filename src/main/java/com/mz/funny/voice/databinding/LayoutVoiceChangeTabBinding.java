/*
 * Wraps the voice change tab layout, a LinearLayout root with two required TextViews, in a binding
 * whose fields are filled once by bind. Both inflate overloads end in bind, and bind also works on
 * an existing root. It throws a NullPointerException that names the first absent id.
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

public final class LayoutVoiceChangeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBackgroundSoundTab;

  @NonNull
  public final TextView textHumanSoundTab;

  private LayoutVoiceChangeTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textBackgroundSoundTab, @NonNull TextView textHumanSoundTab) {
    this.rootView = rootView;
    this.textBackgroundSoundTab = textBackgroundSoundTab;
    this.textHumanSoundTab = textHumanSoundTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceChangeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceChangeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. With attachToParent true, the caller
    // must pass a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_voice_change_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceChangeTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_background_sound_tab;
      TextView textBackgroundSoundTab = rootView.findViewById(id);
      if (textBackgroundSoundTab == null) {
        break missingId;
      }

      // If the background tab is found but the human tab is missing, id is reassigned here first,
      // so the message reports text_human_sound_tab.
      id = R.id.text_human_sound_tab;
      TextView textHumanSoundTab = rootView.findViewById(id);
      if (textHumanSoundTab == null) {
        break missingId;
      }

      return new LayoutVoiceChangeTabBinding((LinearLayout) rootView, textBackgroundSoundTab,
          textHumanSoundTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
