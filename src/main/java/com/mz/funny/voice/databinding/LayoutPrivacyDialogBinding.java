/*
 * Binds layout_privacy_dialog, a LinearLayout holding three AppCompatTextViews, so they can be
 * reached as fields. inflate builds the tree; bind checks the views in the order text_agree,
 * text_determine, text_privacy_content and throws at the first absent one.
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

public final class LayoutPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textAgree;

  @NonNull
  public final AppCompatTextView textDetermine;

  @NonNull
  public final AppCompatTextView textPrivacyContent;

  private LayoutPrivacyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textAgree, @NonNull AppCompatTextView textDetermine,
      @NonNull AppCompatTextView textPrivacyContent) {
    this.rootView = rootView;
    this.textAgree = textAgree;
    this.textDetermine = textDetermine;
    this.textPrivacyContent = textPrivacyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false literal); parent contributes only layout parameters.
    View root = inflater.inflate(R.layout.layout_privacy_dialog, parent, false);
    // parent must be non-null for a true attachToParent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always names the most recent lookup. Example: if text_determine is absent, textAgree was
    // found, id is R.id.text_determine, and text_privacy_content is never searched.
    missingId: {
      id = R.id.text_agree;
      AppCompatTextView textAgree = rootView.findViewById(id);
      if (textAgree == null) {
        break missingId;
      }

      id = R.id.text_determine;
      AppCompatTextView textDetermine = rootView.findViewById(id);
      if (textDetermine == null) {
        break missingId;
      }

      id = R.id.text_privacy_content;
      AppCompatTextView textPrivacyContent = rootView.findViewById(id);
      if (textPrivacyContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new LayoutPrivacyDialogBinding((LinearLayout) rootView, textAgree, textDetermine,
          textPrivacyContent);
    }
    // getResourceName gives the full package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
