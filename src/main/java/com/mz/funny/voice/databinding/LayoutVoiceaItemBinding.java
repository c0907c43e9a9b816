/*
 * Binds the voicea item layout: a ConstraintLayout root with three ImageViews, a PlayStatusView, a
 * ProgressBar, a TextView and a plain View, found by id in bind. The inflate overloads inflate the
 * layout and delegate to bind. bind checks seven ids in order and throws a NullPointerException
 * naming the first one absent. The root is exposed both through getRoot and through
 * layoutContainer, which hold the same object.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;
import com.mz.funny.voice.widget.PlayStatusView;

public final class LayoutVoiceaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final ImageView imageRing;

  @NonNull
  public final ImageView imageShare;

  /**
   * Same object as rootView, because bind assigns it from the root and not from a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final PlayStatusView playStatusControl;

  @NonNull
  public final ProgressBar progressVoicePacketPlay;

  @NonNull
  public final TextView textName;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View viewBottomDivider;

  private LayoutVoiceaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFavorite, @NonNull ImageView imageRing, @NonNull ImageView imageShare,
      @NonNull ConstraintLayout layoutContainer, @NonNull PlayStatusView playStatusControl,
      @NonNull ProgressBar progressVoicePacketPlay, @NonNull TextView textName,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.imageFavorite = imageFavorite;
    this.imageRing = imageRing;
    this.imageShare = imageShare;
    this.layoutContainer = layoutContainer;
    this.playStatusControl = playStatusControl;
    this.progressVoicePacketPlay = progressVoicePacketPlay;
    this.textName = textName;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true the caller must supply a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_voicea_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_favorite;
      ImageView imageFavorite = rootView.findViewById(id);
      if (imageFavorite == null) {
        break missingId;
      }

      id = R.id.image_ring;
      ImageView imageRing = rootView.findViewById(id);
      if (imageRing == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = rootView.findViewById(id);
      if (imageShare == null) {
        break missingId;
      }

      // The root stands in for this view without a lookup or null check. A root that is not a
      // ConstraintLayout throws a ClassCastException here, before the play status, progress, name
      // and divider lookups.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      // findViewById is generic, so the result is cast to PlayStatusView on assignment. A view
      // with this id but of another type throws a ClassCastException instead of taking the
      // missing-id path.
      id = R.id.play_status_control;
      PlayStatusView playStatusControl = rootView.findViewById(id);
      if (playStatusControl == null) {
        break missingId;
      }

      id = R.id.progress_voice_packet_play;
      ProgressBar progressVoicePacketPlay = rootView.findViewById(id);
      if (progressVoicePacketPlay == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View viewBottomDivider = rootView.findViewById(id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      return new LayoutVoiceaItemBinding((ConstraintLayout) rootView, imageFavorite, imageRing,
          imageShare, layoutContainer, playStatusControl, progressVoicePacketPlay, textName,
          viewBottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
