package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

/**
 * Holds R.layout.activity_voice_category: a back image, a title, a status view and the category
 * RecyclerView under a LinearLayout root.
 */
public final class ActivityVoiceCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RecyclerView recyclerVoiceCategory;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewStatus;

  /**
   * Private, so only bind creates instances, and only after checking every view for null.
   */
  private ActivityVoiceCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBack, @NonNull RecyclerView recyclerVoiceCategory,
      @NonNull TextView textTitle, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.recyclerVoiceCategory = recyclerVoiceCategory;
    this.textTitle = textTitle;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater}.
   */
  @NonNull
  public static ActivityVoiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater} and a parent view.
   * The given {@code root} will be the parent of the inflated views only when {@code attachToParent}
   * is set to {@code true}.
   */
  @NonNull
  public static ActivityVoiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Not attached during inflation, so root only lends layout params. With attachToParent true,
    // root must be non-null.
    View view = inflater.inflate(R.layout.activity_voice_category, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the required child views of {@code view}; throws if one of them is missing.
   */
  @NonNull
  public static ActivityVoiceCategoryBinding bind(@NonNull View view) {
    int id;
    // Leaving the block at the first null keeps id at the missing view's ID for the exception. If
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = view.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.recycler_voice_category;
      RecyclerView recyclerVoiceCategory = view.findViewById(id);
      if (recyclerVoiceCategory == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = view.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = view.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVoiceCategoryBinding((LinearLayout) view, imageBack,
          recyclerVoiceCategory, textTitle, viewStatus);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
