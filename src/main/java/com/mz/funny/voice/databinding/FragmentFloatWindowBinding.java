/*
 * Wraps the inflated fragment_float_window layout so callers reach its eight child views through
 * typed fields instead of repeated lookups. Control runs from inflate to bind to the private
 * constructor. inflate builds the view tree, optionally adds it to a parent, and hands the root to
 * bind. bind finds each required view by ID and throws a NullPointerException naming the first one
 * that is absent. Because only bind calls the constructor, every public field of a returned
 * instance is non-null.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

public final class FragmentFloatWindowBinding implements ViewBinding {
     /**
      * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
      * callers need no cast.
      */
     private final LinearLayout rootView;

    public final FrameLayout flToolbar;

    public final FrameLayout fragmentFloat;

    public final ImageView imageFloatSet;

    public final LinearLayout llFloatOpen;

    public final Switch switchFloat;

    public final TextView tvFloatCollect;

    public final TextView tvFloatRecord;

    public final TextView tvFloatRingtone;

    /**
     * Private, so bind is the only way to create an instance; it receives views already checked
     * for null and stores them as given.
     */
    private FragmentFloatWindowBinding(LinearLayout rootView, FrameLayout flToolbar,
            FrameLayout fragmentFloat, ImageView imageFloatSet, LinearLayout llFloatOpen,
            Switch switchFloat, TextView tvFloatCollect, TextView tvFloatRecord,
            TextView tvFloatRingtone) {
        this.rootView = rootView;
        this.flToolbar = flToolbar;
        this.fragmentFloat = fragmentFloat;
        this.imageFloatSet = imageFloatSet;
        this.llFloatOpen = llFloatOpen;
        this.switchFloat = switchFloat;
        this.tvFloatCollect = tvFloatCollect;
        this.tvFloatRecord = tvFloatRecord;
        this.tvFloatRingtone = tvFloatRingtone;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFloatWindowBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into layout
        // params and the caller must add the view itself.
        return inflate(inflater, null, false);
    }

    public static FragmentFloatWindowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToParent false and added afterwards. This lets the
        // parent supply layout params while bind still receives the layout root rather than the
        // parent. Passing true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_float_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFloatWindowBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // The lookups run in a fixed order and each one sets id before searching. For example, if
        // fl_toolbar exists but fragment_float does not, the break leaves id equal to
        // R.id.fragment_float and the message names that view.
        missingId: {
            id = R.id.fl_toolbar;
            FrameLayout flToolbar = rootView.findViewById(id);
            if (flToolbar == null) {
                break missingId;
            }

            id = R.id.fragment_float;
            FrameLayout fragmentFloat = rootView.findViewById(id);
            if (fragmentFloat == null) {
                break missingId;
            }

            id = R.id.image_float_set;
            ImageView imageFloatSet = rootView.findViewById(id);
            if (imageFloatSet == null) {
                break missingId;
            }

            id = R.id.ll_float_open;
            LinearLayout llFloatOpen = rootView.findViewById(id);
            if (llFloatOpen == null) {
                break missingId;
            }

            id = R.id.switch_float;
            Switch switchFloat = rootView.findViewById(id);
            if (switchFloat == null) {
                break missingId;
            }

            id = R.id.tv_float_collect;
            TextView tvFloatCollect = rootView.findViewById(id);
            if (tvFloatCollect == null) {
                break missingId;
            }

            id = R.id.tv_float_record;
            TextView tvFloatRecord = rootView.findViewById(id);
            if (tvFloatRecord == null) {
                break missingId;
            }

            id = R.id.tv_float_ringtone;
            TextView tvFloatRingtone = rootView.findViewById(id);
            if (tvFloatRingtone == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout
            // fails with ClassCastException rather than the missing-view message.
            return new FragmentFloatWindowBinding((LinearLayout) rootView, flToolbar,
                    fragmentFloat, imageFloatSet, llFloatOpen, switchFloat, tvFloatCollect,
                    tvFloatRecord, tvFloatRingtone);
        }
        // getResourceName turns the int ID into its full package:type/entry name so the error
        // message is readable.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
