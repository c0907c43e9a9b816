/*
 * Binds fragment_voice_change_new. Its LinearLayout root holds two ImageButtons, a toolbar
 * container, a VoicePlayStatusView, a ConstraintLayout, a ViewPager2, a VoiceChangeModeTab, a time
 * TextView and a LottieAnimationView. inflate produces the tree and hands its root to bind, which
 * fills the fields in declaration order. bind gives up with a NullPointerException naming the
 * first absent ID. layoutMotionVoiceChange is not looked up by ID: it is the root itself, so it
 * and getRoot return the same object.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.mz.funny.voice.R;
import com.mz.funny.voice.page.voicechange.view.VoicePlayStatusView;
import com.mz.funny.voice.widget.VoiceChangeModeTab;

public final class FragmentVoiceChangeNewBinding implements ViewBinding {
     /**
      * Same instance as layoutMotionVoiceChange; getRoot returns it typed as LinearLayout.
      */
     private final LinearLayout rootView;

    public final ImageButton btRecordReset;

    public final ImageButton btRecordSave;

    public final FrameLayout flToolbar;

    public final VoicePlayStatusView imageRecordAction;

    /**
     * Points at the root view rather than a child, so any change made through it applies to the
     * whole layout.
     */
    public final LinearLayout layoutMotionVoiceChange;

    public final ConstraintLayout llChangeAction;

    public final LinearLayout llChangeMode;

    public final ViewPager2 pagerChange;

    public final VoiceChangeModeTab tabVoiceChangeMode;

    public final TextView textRecordTime;

    public final LottieAnimationView viewLottieAnim;

    /**
     * Views arrive in the order bind finds them. The two ImageButtons and the LinearLayouts share
     * types, so swapped arguments would still compile.
     */
    private FragmentVoiceChangeNewBinding(LinearLayout rootView, ImageButton btRecordReset,
            ImageButton btRecordSave, FrameLayout flToolbar, VoicePlayStatusView imageRecordAction,
            LinearLayout layoutMotionVoiceChange, ConstraintLayout llChangeAction,
            LinearLayout llChangeMode, ViewPager2 pagerChange, VoiceChangeModeTab tabVoiceChangeMode,
            TextView textRecordTime, LottieAnimationView viewLottieAnim) {
        this.rootView = rootView;
        this.btRecordReset = btRecordReset;
        this.btRecordSave = btRecordSave;
        this.flToolbar = flToolbar;
        this.imageRecordAction = imageRecordAction;
        this.layoutMotionVoiceChange = layoutMotionVoiceChange;
        this.llChangeAction = llChangeAction;
        this.llChangeMode = llChangeMode;
        this.pagerChange = pagerChange;
        this.tabVoiceChangeMode = tabVoiceChangeMode;
        this.textRecordTime = textRecordTime;
        this.viewLottieAnim = viewLottieAnim;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentVoiceChangeNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVoiceChangeNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the root's layout_
        // attributes without attaching. The optional addView then attaches the root, and true with
        // a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_voice_change_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVoiceChangeNewBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Each step sets id first so the throw below reports the right view. For example, if
        // image_record_action is the first absent view, id still equals R.id.image_record_action
        // at the break.
        missingId: {
            id = R.id.bt_record_reset;
            ImageButton btRecordReset = rootView.findViewById(id);
            if (btRecordReset == null) {
                break missingId;
            }

            id = R.id.bt_record_save;
            ImageButton btRecordSave = rootView.findViewById(id);
            if (btRecordSave == null) {
                break missingId;
            }

            id = R.id.fl_toolbar;
            FrameLayout flToolbar = rootView.findViewById(id);
            if (flToolbar == null) {
                break missingId;
            }

            id = R.id.image_record_action;
            VoicePlayStatusView imageRecordAction = rootView.findViewById(id);
            if (imageRecordAction == null) {
                break missingId;
            }

            // This cast runs midway, before ll_change_action and the later lookups, so a
            // non-LinearLayout root fails here with ClassCastException even if later views are
            // missing. id is not updated because nothing is searched.
            LinearLayout layoutMotionVoiceChange = (LinearLayout) rootView;

            id = R.id.ll_change_action;
            ConstraintLayout llChangeAction = rootView.findViewById(id);
            if (llChangeAction == null) {
                break missingId;
            }

            id = R.id.ll_change_mode;
            LinearLayout llChangeMode = rootView.findViewById(id);
            if (llChangeMode == null) {
                break missingId;
            }

            id = R.id.pager_change;
            ViewPager2 pagerChange = rootView.findViewById(id);
            if (pagerChange == null) {
                break missingId;
            }

            id = R.id.tab_voice_change_mode;
            VoiceChangeModeTab tabVoiceChangeMode = rootView.findViewById(id);
            if (tabVoiceChangeMode == null) {
                break missingId;
            }

            id = R.id.text_record_time;
            TextView textRecordTime = rootView.findViewById(id);
            if (textRecordTime == null) {
                break missingId;
            }

            id = R.id.view_lottie_anim;
            LottieAnimationView viewLottieAnim = rootView.findViewById(id);
            if (viewLottieAnim == null) {
                break missingId;
            }

            // This LinearLayout cast repeats the earlier one and cannot fail once that one has
            // passed.
            return new FragmentVoiceChangeNewBinding((LinearLayout) rootView, btRecordReset,
                    btRecordSave, flToolbar, imageRecordAction, layoutMotionVoiceChange,
                    llChangeAction, llChangeMode, pagerChange, tabVoiceChangeMode, textRecordTime,
                    viewLottieAnim);
        }
        // Turns the failing int ID into a full resource name for the exception message.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
