/*
 * Wraps the voice list layout in typed view references. inflate turns the layout into a view tree
 * without attaching it, adds it to a parent only on request, and hands it to bind. bind looks up
 * twelve required child views by id in a fixed order. It then either builds the binding with the
 * root cast to ConstraintLayout or throws NullPointerException naming the first id it could not
 * find. Every field is final and is set once in the private constructor.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mz.funny.voice.R;

public final class ActivityVoiceListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout, so a layout
   * whose root is another type fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ShapeableImageView imageVoiceCategory;

  @NonNull
  public final LinearLayout llVoiceDetail;

  @NonNull
  public final RecyclerView recyclerVoice;

  @NonNull
  public final TextView textAuthorVoice;

  @NonNull
  public final TextView textNameVoice;

  @NonNull
  public final TextView textPopularCount;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewBottomMargin;

  @NonNull
  public final View viewStatus;

  /**
   * Private, so instances come only from bind after each argument has been checked against null.
   */
  private ActivityVoiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flToolbar, @NonNull ImageView imageBack,
      @NonNull ImageView imageBackground, @NonNull ShapeableImageView imageVoiceCategory,
      @NonNull LinearLayout llVoiceDetail, @NonNull RecyclerView recyclerVoice,
      @NonNull TextView textAuthorVoice, @NonNull TextView textNameVoice,
      @NonNull TextView textPopularCount, @NonNull TextView textTitle,
      @NonNull View viewBottomMargin, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.flToolbar = flToolbar;
    this.imageBack = imageBack;
    this.imageBackground = imageBackground;
    this.imageVoiceCategory = imageVoiceCategory;
    this.llVoiceDetail = llVoiceDetail;
    this.recyclerVoice = recyclerVoice;
    this.textAuthorVoice = textAuthorVoice;
    this.textNameVoice = textNameVoice;
    this.textPopularCount = textPopularCount;
    this.textTitle = textTitle;
    this.viewBottomMargin = viewBottomMargin;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater}.
   */
  @NonNull
  public static ActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attributes on the layout root that need a parent's layout params are ignored
    // during inflation.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater} and a parent view.
   * The given {@code root} will be the parent of the inflated views only when {@code attachToParent}
   * is set to {@code true}.
   */
  @NonNull
  public static ActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Always inflated with attach set to false, because LayoutInflater returns the parent instead
    // of the new view when attaching, and bind needs the new view itself; root still supplies the
    // layout params.
    View view = inflater.inflate(R.layout.activity_voice_list, root, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null root despite the Nullable
      // annotation.
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the required child views of {@code view}; throws if one of them is missing.
   */
  @NonNull
  public static ActivityVoiceListBinding bind(@NonNull View view) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and otherwise the block
    // ends in return, so the throw runs only when a view is missing.
    missingId: {
      // findViewById searches the whole subtree, so these views may sit at any depth; the first
      // missing one in this order is the one reported.
      id = R.id.fl_toolbar;
      FrameLayout flToolbar = view.findViewById(id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = view.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = view.findViewById(id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_voice_category;
      ShapeableImageView imageVoiceCategory = view.findViewById(id);
      if (imageVoiceCategory == null) {
        break missingId;
      }

      id = R.id.ll_voice_detail;
      LinearLayout llVoiceDetail = view.findViewById(id);
      if (llVoiceDetail == null) {
        break missingId;
      }

      id = R.id.recycler_voice;
      RecyclerView recyclerVoice = view.findViewById(id);
      if (recyclerVoice == null) {
        break missingId;
      }

      id = R.id.text_author_voice;
      TextView textAuthorVoice = view.findViewById(id);
      if (textAuthorVoice == null) {
        break missingId;
      }

      id = R.id.text_name_voice;
      TextView textNameVoice = view.findViewById(id);
      if (textNameVoice == null) {
        break missingId;
      }

      id = R.id.text_popular_count;
      TextView textPopularCount = view.findViewById(id);
      if (textPopularCount == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = view.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_margin;
      View viewBottomMargin = view.findViewById(id);
      if (viewBottomMargin == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = view.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityVoiceListBinding((ConstraintLayout) view, flToolbar, imageBack,
          imageBackground, imageVoiceCategory, llVoiceDetail, recyclerVoice, textAuthorVoice,
          textNameVoice, textPopularCount, textTitle, viewBottomMargin, viewStatus);
    }
    // getResourceName yields a name of the form package:id/entry; for example, a missing
    // view_status gives a message ending in :id/view_status.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
