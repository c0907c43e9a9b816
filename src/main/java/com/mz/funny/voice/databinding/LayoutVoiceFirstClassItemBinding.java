/*
 * Binds the first class item layout: a LinearLayout root holding an ImageView, a ShadowLayout and
 * a TextView, each found by id in bind. The inflate overloads inflate the layout and delegate to
 * bind. bind throws a NullPointerException naming the first absent id, and otherwise builds the
 * binding. The root is exposed twice, through getRoot and through llVoiceFirstRoot, and both refer
 * to the same object.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.mz.funny.voice.R;

public final class LayoutVoiceFirstClassItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageFirstClassItem;

  @NonNull
  public final ShadowLayout layoutShadowFirstClassItem;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout llVoiceFirstRoot;

  @NonNull
  public final TextView textFirstClassItem;

  private LayoutVoiceFirstClassItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageFirstClassItem, @NonNull ShadowLayout layoutShadowFirstClassItem,
      @NonNull LinearLayout llVoiceFirstRoot, @NonNull TextView textFirstClassItem) {
    this.rootView = rootView;
    this.imageFirstClassItem = imageFirstClassItem;
    this.layoutShadowFirstClassItem = layoutShadowFirstClassItem;
    this.llVoiceFirstRoot = llVoiceFirstRoot;
    this.textFirstClassItem = textFirstClassItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceFirstClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceFirstClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.layout_voice_first_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceFirstClassItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_first_class_item;
      ImageView imageFirstClassItem = rootView.findViewById(id);
      if (imageFirstClassItem == null) {
        break missingId;
      }

      id = R.id.layout_shadow_first_class_item;
      ShadowLayout layoutShadowFirstClassItem = rootView.findViewById(id);
      if (layoutShadowFirstClassItem == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root itself stands for this view, so it
      // can never be missing. A root of another type fails at this cast with a ClassCastException
      // before the text lookup runs.
      LinearLayout llVoiceFirstRoot = (LinearLayout) rootView;

      id = R.id.text_first_class_item;
      TextView textFirstClassItem = rootView.findViewById(id);
      if (textFirstClassItem == null) {
        break missingId;
      }

      return new LayoutVoiceFirstClassItemBinding((LinearLayout) rootView, imageFirstClassItem,
          layoutShadowFirstClassItem, llVoiceFirstRoot, textFirstClassItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
