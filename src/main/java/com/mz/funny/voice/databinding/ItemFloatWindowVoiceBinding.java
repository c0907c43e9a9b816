/*
 * Binds item_float_window_voice, a FrameLayout root with an icon ImageView and two TextViews.
 * Callers either inflate it or bind an existing tree. bind looks up img_ic, tv_duration and
 * tv_voice in that order and returns a binding only when all three are present.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

public final class ItemFloatWindowVoiceBinding implements ViewBinding {
     /**
      * The FrameLayout root; getRoot returns it with that type.
      */
     private final FrameLayout rootView;

    public final ImageView imgIc;

    public final TextView tvDuration;

    public final TextView tvVoice;

    private ItemFloatWindowVoiceBinding(FrameLayout rootView, ImageView imgIc, TextView tvDuration,
            TextView tvVoice) {
        this.rootView = rootView;
        this.imgIc = imgIc;
        this.tvDuration = tvDuration;
        this.tvVoice = tvVoice;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemFloatWindowVoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFloatWindowVoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Even when parent is non-null, the inflater never attaches here. Attaching is left to the
        // addView below, so bind always gets the item root.
        View root = inflater.inflate(R.layout.item_float_window_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFloatWindowVoiceBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Each of the three lookups is preceded by setting id, so a break leaves id on the first
        // view not found. For example, it holds R.id.tv_duration when only the icon exists.
        missingId: {
            id = R.id.img_ic;
            ImageView imgIc = rootView.findViewById(id);
            if (imgIc == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_voice;
            TextView tvVoice = rootView.findViewById(id);
            if (tvVoice == null) {
                break missingId;
            }

            // All three views are known to be non-null here; the cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new ItemFloatWindowVoiceBinding((FrameLayout) rootView, imgIc, tvDuration,
                    tvVoice);
        }
        // The int ID becomes a readable resource name before it goes into the exception message.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
