/*
 * Gives typed access to the float window settings dialog layout: five SeekBars and a save TextView
 * under a LinearLayout root. inflate builds the view tree without attaching it, adds it to a
 * parent only on request, and passes it to bind. bind checks each of the six ids in order and
 * throws NullPointerException naming the first one that is absent.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

public final class DialogFragmentFloatWindowSetBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of a different type fails in bind with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekbarFloatAlpha;

  @NonNull
  public final SeekBar seekbarFloatDelayTime;

  @NonNull
  public final SeekBar seekbarFloatIconSize;

  @NonNull
  public final SeekBar seekbarFloatReduceNoise;

  @NonNull
  public final SeekBar seekbarFloatSoundVolume;

  @NonNull
  public final TextView tvFloatSaveSet;

  /**
   * Only bind calls this, after confirming that every view is present, so the NonNull fields hold.
   */
  private DialogFragmentFloatWindowSetBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar seekbarFloatAlpha, @NonNull SeekBar seekbarFloatDelayTime,
      @NonNull SeekBar seekbarFloatIconSize, @NonNull SeekBar seekbarFloatReduceNoise,
      @NonNull SeekBar seekbarFloatSoundVolume, @NonNull TextView tvFloatSaveSet) {
    this.rootView = rootView;
    this.seekbarFloatAlpha = seekbarFloatAlpha;
    this.seekbarFloatDelayTime = seekbarFloatDelayTime;
    this.seekbarFloatIconSize = seekbarFloatIconSize;
    this.seekbarFloatReduceNoise = seekbarFloatReduceNoise;
    this.seekbarFloatSoundVolume = seekbarFloatSoundVolume;
    this.tvFloatSaveSet = tvFloatSaveSet;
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
  public static DialogFragmentFloatWindowSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding from a {@link LayoutInflater} and a parent view.
   * The given {@code root} will be the parent of the inflated views only when {@code attachToParent}
   * is set to {@code true}.
   */
  @NonNull
  public static DialogFragmentFloatWindowSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Attach is always false here, because LayoutInflater would otherwise return the parent; the
    // new view is added below instead so that bind gets the layout root.
    View view = inflater.inflate(R.layout.dialog_fragment_float_window_set, root, false);
    if (attachToParent) {
      // A null root with attachToParent set to true throws NullPointerException here.
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the required child views of {@code view}; throws if one of them is missing.
   */
  @NonNull
  public static DialogFragmentFloatWindowSetBinding bind(@NonNull View view) {
    // Set before each lookup so the throw below can report which id was missing.
    int id;
    missingId: {
      // Order matters only for the error: if both the alpha and volume bars were absent, the
      // message names seekbar_float_alpha, the first one checked.
      id = R.id.seekbar_float_alpha;
      SeekBar seekbarFloatAlpha = view.findViewById(id);
      if (seekbarFloatAlpha == null) {
        break missingId;
      }

      id = R.id.seekbar_float_delay_time;
      SeekBar seekbarFloatDelayTime = view.findViewById(id);
      if (seekbarFloatDelayTime == null) {
        break missingId;
      }

      id = R.id.seekbar_float_icon_size;
      SeekBar seekbarFloatIconSize = view.findViewById(id);
      if (seekbarFloatIconSize == null) {
        break missingId;
      }

      id = R.id.seekbar_float_reduce_noise;
      SeekBar seekbarFloatReduceNoise = view.findViewById(id);
      if (seekbarFloatReduceNoise == null) {
        break missingId;
      }

      id = R.id.seekbar_float_sound_volume;
      SeekBar seekbarFloatSoundVolume = view.findViewById(id);
      if (seekbarFloatSoundVolume == null) {
        break missingId;
      }

      id = R.id.tv_float_save_set;
      TextView tvFloatSaveSet = view.findViewById(id);
      if (tvFloatSaveSet == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed.
      return new DialogFragmentFloatWindowSetBinding((LinearLayout) view, seekbarFloatAlpha,
          seekbarFloatDelayTime, seekbarFloatIconSize, seekbarFloatReduceNoise,
          seekbarFloatSoundVolume, tvFloatSaveSet);
    }
    // The resource name, rather than the numeric id, goes into the message so that the missing
    // view can be identified from the exception text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
