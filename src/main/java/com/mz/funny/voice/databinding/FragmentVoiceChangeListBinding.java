/*
 * Binds fragment_voice_change_list, a layout whose root view is itself a RecyclerView, so no child
 * lookup is needed. bind checks only that a root was given, then exposes the same object through
 * both getRoot and recyclerVoiceChange.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

public final class FragmentVoiceChangeListBinding implements ViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView recyclerVoiceChange;

    private FragmentVoiceChangeListBinding(RecyclerView rootView,
            RecyclerView recyclerVoiceChange) {
        this.rootView = rootView;
        this.recyclerVoiceChange = recyclerVoiceChange;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentVoiceChangeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVoiceChangeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_voice_change_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVoiceChangeListBinding bind(View rootView) {
        // Without this check a null root would pass both casts, since casting null succeeds, and
        // yield a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        RecyclerView recyclerVoiceChange = (RecyclerView) rootView;

        return new FragmentVoiceChangeListBinding((RecyclerView) rootView, recyclerVoiceChange);
    }
}
