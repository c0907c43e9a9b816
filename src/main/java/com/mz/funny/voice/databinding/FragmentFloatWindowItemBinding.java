/*
 * Binds the fragment_float_window_item layout, whose FrameLayout root holds one required
 * RecyclerView. inflate creates the tree and passes its root to bind. bind looks up the list by ID
 * and either returns a binding holding both views or throws a NullPointerException naming the
 * absent ID.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

public final class FragmentFloatWindowItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView recycleFloatItemList;

    private FragmentFloatWindowItemBinding(FrameLayout rootView,
            RecyclerView recycleFloatItemList) {
        this.rootView = rootView;
        this.recycleFloatItemList = recycleFloatItemList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentFloatWindowItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFloatWindowItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent only supplies layout params here; attaching is done separately by
        // addView, so the binding is always built from the layout root.
        View root = inflater.inflate(R.layout.fragment_float_window_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFloatWindowItemBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.recycle_float_item_list;
            RecyclerView recycleFloatItemList = rootView.findViewById(id);
            if (recycleFloatItemList == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException if a view of another type
            // is passed to bind.
            return new FragmentFloatWindowItemBinding((FrameLayout) rootView, recycleFloatItemList);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
