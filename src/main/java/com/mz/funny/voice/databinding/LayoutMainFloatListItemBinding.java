/*
 * Binds layout_main_float_list_item, a LinearLayout row holding four ImageView buttons and two
 * TextViews. inflate builds the row and bind resolves the six children in order, failing on the
 * first absent one. llFloatItem is the root itself rather than a looked-up child, so it and
 * getRoot return the same LinearLayout.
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

import com.mz.funny.voice.R;

public final class LayoutMainFloatListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btChangeLocalItem;

  @NonNull
  public final ImageView btPlayLocalItem;

  @NonNull
  public final ImageView btRingtoneLocalItem;

  @NonNull
  public final ImageView btShareLocalItem;

  /**
   * Holds the same object as rootView; bind assigns it from the cast root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout llFloatItem;

  @NonNull
  public final TextView textNameLocalItem;

  @NonNull
  public final TextView textTimeLocalItem;

  private LayoutMainFloatListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btChangeLocalItem, @NonNull ImageView btPlayLocalItem,
      @NonNull ImageView btRingtoneLocalItem, @NonNull ImageView btShareLocalItem,
      @NonNull LinearLayout llFloatItem, @NonNull TextView textNameLocalItem,
      @NonNull TextView textTimeLocalItem) {
    this.rootView = rootView;
    this.btChangeLocalItem = btChangeLocalItem;
    this.btPlayLocalItem = btPlayLocalItem;
    this.btRingtoneLocalItem = btRingtoneLocalItem;
    this.btShareLocalItem = btShareLocalItem;
    this.llFloatItem = llFloatItem;
    this.textNameLocalItem = textNameLocalItem;
    this.textTimeLocalItem = textTimeLocalItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainFloatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainFloatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false literal keeps the inflater from attaching; parent only supplies layout parameters,
    // and attaching is left to the flag below.
    View root = inflater.inflate(R.layout.layout_main_float_list_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true; addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainFloatListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the break reports the right view. For example, if
    // bt_share_local_item is missing, three buttons are found, id holds R.id.bt_share_local_item,
    // and the root cast and both text lookups are skipped.
    missingId: {
      id = R.id.bt_change_local_item;
      ImageView btChangeLocalItem = rootView.findViewById(id);
      if (btChangeLocalItem == null) {
        break missingId;
      }

      id = R.id.bt_play_local_item;
      ImageView btPlayLocalItem = rootView.findViewById(id);
      if (btPlayLocalItem == null) {
        break missingId;
      }

      id = R.id.bt_ringtone_local_item;
      ImageView btRingtoneLocalItem = rootView.findViewById(id);
      if (btRingtoneLocalItem == null) {
        break missingId;
      }

      id = R.id.bt_share_local_item;
      ImageView btShareLocalItem = rootView.findViewById(id);
      if (btShareLocalItem == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated. A root that is not a LinearLayout throws
      // ClassCastException at this point, before the two TextViews are checked.
      LinearLayout llFloatItem = (LinearLayout) rootView;

      id = R.id.text_name_local_item;
      TextView textNameLocalItem = rootView.findViewById(id);
      if (textNameLocalItem == null) {
        break missingId;
      }

      id = R.id.text_time_local_item;
      TextView textTimeLocalItem = rootView.findViewById(id);
      if (textTimeLocalItem == null) {
        break missingId;
      }

      return new LayoutMainFloatListItemBinding((LinearLayout) rootView, btChangeLocalItem,
          btPlayLocalItem, btRingtoneLocalItem, btShareLocalItem, llFloatItem, textNameLocalItem,
          textTimeLocalItem);
    }
    // The message names the missing view by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
