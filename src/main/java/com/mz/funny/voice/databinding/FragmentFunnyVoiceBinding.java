/*
 * Binds the fragment_funny_voice layout: a LinearLayout root with two RecyclerViews and a title
 * TextView exposed as public final fields. inflate builds the tree and passes its root to bind,
 * which checks each child in order. A returned binding always carries all three views. An
 * incomplete layout makes bind throw a NullPointerException naming the first missing ID.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

public final class FragmentFunnyVoiceBinding implements ViewBinding {
     private final LinearLayout rootView;

    public final RecyclerView recyclerFirstClass;

    public final RecyclerView recyclerRecommend;

    public final TextView textFunnyVoiceTitle;

    private FragmentFunnyVoiceBinding(LinearLayout rootView, RecyclerView recyclerFirstClass,
            RecyclerView recyclerRecommend, TextView textFunnyVoiceTitle) {
        this.rootView = rootView;
        this.recyclerFirstClass = recyclerFirstClass;
        this.recyclerRecommend = recyclerRecommend;
        this.textFunnyVoiceTitle = textFunnyVoiceTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFunnyVoiceBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout params;
        // callers that need them should use the three-argument form.
        return inflate(inflater, null, false);
    }

    public static FragmentFunnyVoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_funny_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFunnyVoiceBinding bind(View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Order matters only for the error message. If both recycler_recommend and
        // text_funny_voice_title are absent, the break happens at recycler_recommend and only that
        // name is reported.
        missingId: {
            id = R.id.recycler_first_class;
            RecyclerView recyclerFirstClass = rootView.findViewById(id);
            if (recyclerFirstClass == null) {
                break missingId;
            }

            id = R.id.recycler_recommend;
            RecyclerView recyclerRecommend = rootView.findViewById(id);
            if (recyclerRecommend == null) {
                break missingId;
            }

            id = R.id.text_funny_voice_title;
            TextView textFunnyVoiceTitle = rootView.findViewById(id);
            if (textFunnyVoiceTitle == null) {
                break missingId;
            }

            // The LinearLayout cast comes after all three lookups, so a root of another type
            // surfaces as ClassCastException only once every child was found.
            return new FragmentFunnyVoiceBinding((LinearLayout) rootView, recyclerFirstClass,
                    recyclerRecommend, textFunnyVoiceTitle);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
