/*
 * Binds the recommend title layout, a LinearLayout root with one required TextView. inflate
 * inflates the layout and passes the root to bind. bind looks up the title by id and throws a
 * NullPointerException naming that id if it is absent, so a returned binding always has a non-null
 * title.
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

public final class LayoutVoiceRecommendTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitleVoiceRecommend;

  private LayoutVoiceRecommendTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTitleVoiceRecommend) {
    this.rootView = rootView;
    this.textTitleVoiceRecommend = textTitleVoiceRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. With attachToParent true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_voice_recommend_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceRecommendTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_title_voice_recommend;
      TextView textTitleVoiceRecommend = rootView.findViewById(id);
      if (textTitleVoiceRecommend == null) {
        break missingId;
      }

      return new LayoutVoiceRecommendTitleBinding((LinearLayout) rootView,
          textTitleVoiceRecommend);
    }
    // getResourceName turns the int id into its full resource name, in package:id/entry form, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
