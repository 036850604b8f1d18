package com.eldalix.savings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.savings.R;

/**
 * Holds the two views of fragment_savings_offer. Both are required, so a bound instance never has a null
 * field.
 */
public final class FragmentSavingsOfferBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FragmentContainerView savingsOfferFragmentContainerView;

    @NonNull
    public static FragmentSavingsOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSavingsOfferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int resource = R.layout.fragment_savings_offer;
        // The parent only supplies layout params here. Inflating with attach set to true would
        // return the parent, not this root, and bind would get the wrong view.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since it is dereferenced.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentSavingsOfferBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView composeView,
            @NonNull FragmentContainerView savingsOfferFragmentContainerView) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.savingsOfferFragmentContainerView = savingsOfferFragmentContainerView;
    }

    @NonNull
    public static FragmentSavingsOfferBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // If either lookup fails, the block is left early and id still holds the missing view's
        // id.
        missingId: {
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.savings_offer_fragment_container_view;
            FragmentContainerView savingsOfferFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (savingsOfferFragmentContainerView == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentSavingsOfferBinding((ConstraintLayout) rootView, composeView, savingsOfferFragmentContainerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
