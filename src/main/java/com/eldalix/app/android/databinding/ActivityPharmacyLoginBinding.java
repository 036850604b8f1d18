/*
 * Wraps the inflated activity_pharmacy_login layout, holding its ConstraintLayout root and the
 * FrameLayout with ID view_container. Both inflate overloads end in bind, the one place that
 * checks the child exists before an instance is built.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ActivityPharmacyLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout viewContainer;

    @NonNull
    public static ActivityPharmacyLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPharmacyLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so that a given parent only supplies layout parameters;
        // attaching is done by the explicit addView below, which needs a non-null viewGroup
        // whenever attachToParent is true.
        View view = layoutInflater.inflate(R.layout.activity_pharmacy_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    private ActivityPharmacyLoginBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.viewContainer = frameLayout;
    }

    @NonNull
    public static ActivityPharmacyLoginBinding bind(@NonNull View view) {
        // findChildViewById searches the descendants of view, so a missing view_container yields
        // null here; the cast below then requires view itself to be the ConstraintLayout root.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.view_container);
        if (frameLayout != null) {
            return new ActivityPharmacyLoginBinding((ConstraintLayout) view, frameLayout);
        }
        String resourceName = view.getResources().getResourceName(R.id.view_container);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
