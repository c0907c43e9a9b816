/*
 * Binds item_voice_category_list: a LinearLayout root holding a ShapeableImageView cover and two
 * TextViews. inflate creates and optionally attaches the tree, then bind resolves the three
 * children by ID in a fixed order. bind either throws a NullPointerException with the first
 * missing resource name or returns a binding whose fields are all non-null.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mz.funny.voice.R;

public final class ItemVoiceCategoryListBinding implements ViewBinding {
     private final LinearLayout rootView;

    public final ShapeableImageView imageCategoryCover;

    public final TextView textCategoryName;

    public final TextView textPopularNum;

    /**
     * Only bind calls this, after checking every view, which is how the public fields stay
     * non-null.
     */
    private ItemVoiceCategoryListBinding(LinearLayout rootView,
            ShapeableImageView imageCategoryCover, TextView textCategoryName,
            TextView textPopularNum) {
        this.rootView = rootView;
        this.imageCategoryCover = imageCategoryCover;
        this.textCategoryName = textCategoryName;
        this.textPopularNum = textPopularNum;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemVoiceCategoryListBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ItemVoiceCategoryListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params; the addView below does the
        // attaching, so bind receives the inflated root either way.
        View root = inflater.inflate(R.layout.item_voice_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVoiceCategoryListBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // If text_category_name is absent, id is R.id.text_category_name at the break and the
        // lookup of text_popular_num never runs.
        missingId: {
            id = R.id.image_category_cover;
            ShapeableImageView imageCategoryCover = rootView.findViewById(id);
            if (imageCategoryCover == null) {
                break missingId;
            }

            id = R.id.text_category_name;
            TextView textCategoryName = rootView.findViewById(id);
            if (textCategoryName == null) {
                break missingId;
            }

            id = R.id.text_popular_num;
            TextView textPopularNum = rootView.findViewById(id);
            if (textPopularNum == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException if bind was handed a root of another
            // type.
            return new ItemVoiceCategoryListBinding((LinearLayout) rootView, imageCategoryCover,
                    textCategoryName, textPopularNum);
        }
        // The exception message carries the full resource name, not the raw int.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
