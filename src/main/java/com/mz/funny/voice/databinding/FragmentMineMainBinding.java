/*
 * Binds the fragment_mine_main layout, exposing a toolbar container, an ImageView, six
 * LinearLayout rows and two TextViews as typed fields on a LinearLayout root. Callers either
 * inflate a fresh tree, which is then passed to bind, or call bind directly on a tree they already
 * hold. bind checks the ten children one after another and stops at the first absent one. A
 * binding is therefore produced only when all ten exist, and each field then stays fixed to the
 * view found at that time.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

public final class FragmentMineMainBinding implements ViewBinding {
     /**
      * Holds the same object that was passed to bind; getRoot returns it typed as LinearLayout.
      */
     private final LinearLayout rootView;

    public final FrameLayout flToolbar;

    public final ImageView ivCheckNew;

    public final LinearLayout llAboutUs;

    public final LinearLayout llClosePrivacy;

    public final LinearLayout llOpenVip;

    public final LinearLayout llPrivacy;

    public final LinearLayout llUserFeedback;

    public final LinearLayout llUserPrivacy;

    public final TextView tvMineOpenVip;

    public final TextView tvOriginalPrice;

    /**
     * Receives views already found by bind, in the order they are looked up. Swapping two
     * same-typed arguments, such as two LinearLayouts, would still compile but would bind the
     * wrong rows.
     */
    private FragmentMineMainBinding(LinearLayout rootView, FrameLayout flToolbar,
            ImageView ivCheckNew, LinearLayout llAboutUs, LinearLayout llClosePrivacy,
            LinearLayout llOpenVip, LinearLayout llPrivacy, LinearLayout llUserFeedback,
            LinearLayout llUserPrivacy, TextView tvMineOpenVip, TextView tvOriginalPrice) {
        this.rootView = rootView;
        this.flToolbar = flToolbar;
        this.ivCheckNew = ivCheckNew;
        this.llAboutUs = llAboutUs;
        this.llClosePrivacy = llClosePrivacy;
        this.llOpenVip = llOpenVip;
        this.llPrivacy = llPrivacy;
        this.llUserFeedback = llUserFeedback;
        this.llUserPrivacy = llUserPrivacy;
        this.tvMineOpenVip = tvMineOpenVip;
        this.tvOriginalPrice = tvOriginalPrice;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMineMainBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, so this path never reaches addView.
        return inflate(inflater, null, false);
    }

    public static FragmentMineMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand after inflation so that the root, not the parent,
        // reaches bind. Passing true with a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_mine_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMineMainBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // id is reassigned before each lookup so that after a break it still holds the ID that
        // failed. findViewById searches the root itself as well as its descendants.
        missingId: {
            id = R.id.fl_toolbar;
            FrameLayout flToolbar = rootView.findViewById(id);
            if (flToolbar == null) {
                break missingId;
            }

            id = R.id.iv_check_new;
            ImageView ivCheckNew = rootView.findViewById(id);
            if (ivCheckNew == null) {
                break missingId;
            }

            id = R.id.ll_about_us;
            LinearLayout llAboutUs = rootView.findViewById(id);
            if (llAboutUs == null) {
                break missingId;
            }

            id = R.id.ll_close_privacy;
            LinearLayout llClosePrivacy = rootView.findViewById(id);
            if (llClosePrivacy == null) {
                break missingId;
            }

            id = R.id.ll_open_vip;
            LinearLayout llOpenVip = rootView.findViewById(id);
            if (llOpenVip == null) {
                break missingId;
            }

            id = R.id.ll_privacy;
            LinearLayout llPrivacy = rootView.findViewById(id);
            if (llPrivacy == null) {
                break missingId;
            }

            id = R.id.ll_user_feedback;
            LinearLayout llUserFeedback = rootView.findViewById(id);
            if (llUserFeedback == null) {
                break missingId;
            }

            id = R.id.ll_user_privacy;
            LinearLayout llUserPrivacy = rootView.findViewById(id);
            if (llUserPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_mine_open_vip;
            TextView tvMineOpenVip = rootView.findViewById(id);
            if (tvMineOpenVip == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            TextView tvOriginalPrice = rootView.findViewById(id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; the LinearLayout cast throws
            // ClassCastException for any other root type.
            return new FragmentMineMainBinding((LinearLayout) rootView, flToolbar, ivCheckNew,
                    llAboutUs, llClosePrivacy, llOpenVip, llPrivacy, llUserFeedback, llUserPrivacy,
                    tvMineOpenVip, tvOriginalPrice);
        }
        // Converts the failing ID into its resource name, of the form package:id/ll_privacy, for
        // the exception message.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
