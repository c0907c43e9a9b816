/*
 * Binds layout_privacy_dialog_refuse, a LinearLayout with two AppCompatTextViews. inflate builds
 * the tree and bind finds text_agree_back and then text_determine_confim, throwing if either is
 * absent.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

public final class LayoutPrivacyDialogRefuseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textAgreeBack;

  @NonNull
  public final AppCompatTextView textDetermineConfim;

  private LayoutPrivacyDialogRefuseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textAgreeBack, @NonNull AppCompatTextView textDetermineConfim) {
    this.rootView = rootView;
    this.textAgreeBack = textAgreeBack;
    this.textDetermineConfim = textDetermineConfim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyDialogRefuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyDialogRefuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed, the inflater does not attach; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_privacy_dialog_refuse, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyDialogRefuseBinding bind(@NonNull View rootView) {
    int id;
    // If text_agree_back is missing, the block exits at once with id still set to it, and the
    // second lookup never runs.
    missingId: {
      id = R.id.text_agree_back;
      AppCompatTextView textAgreeBack = rootView.findViewById(id);
      if (textAgreeBack == null) {
        break missingId;
      }

      id = R.id.text_determine_confim;
      AppCompatTextView textDetermineConfim = rootView.findViewById(id);
      if (textDetermineConfim == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutPrivacyDialogRefuseBinding((LinearLayout) rootView, textAgreeBack,
          textDetermineConfim);
    }
    // The message contains the package:type/entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
