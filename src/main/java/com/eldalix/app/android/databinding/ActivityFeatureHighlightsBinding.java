/*
 * Wraps the activity_feature_highlights layout, whose root is the ViewPager2 itself. bind does no
 * child lookups and simply exposes the same view both as the root and as pager.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.eldalix.app.android.R;

public final class ActivityFeatureHighlightsBinding implements ViewBinding {
    @NonNull
    private final ViewPager2 rootView;

    @NonNull
    public final ViewPager2 pager;

    private ActivityFeatureHighlightsBinding(@NonNull ViewPager2 rootView,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ViewPager2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeatureHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeatureHighlightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feature_highlights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeatureHighlightsBinding bind(@NonNull View rootView) {
        // The only failure here is a null root, which throws with "rootView" as the message. A
        // non-null root that is not a ViewPager2 fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // pager and rootView are the same object, so getRoot and pager return one view.
        ViewPager2 pager = (ViewPager2) rootView;
        return new ActivityFeatureHighlightsBinding((ViewPager2) rootView, pager);
    }
}
