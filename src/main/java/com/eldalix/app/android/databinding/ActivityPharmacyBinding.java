/*
 * Gives typed access to the activity_pharmacy layout's app bar and header toolbar. inflate builds
 * the tree and hands it to bind, and bind finds both children by id and wraps them with the root.
 * If either child is absent, bind throws a NullPointerException naming it. The root must be a
 * ConstraintLayout.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoAncillaryToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Both public fields are final and are checked for null in bind before the constructor runs.
 */
public final class ActivityPharmacyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CostcoAncillaryToolbar pharmacyHeader;

    private ActivityPharmacyBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CostcoAncillaryToolbar pharmacyHeader) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.pharmacyHeader = pharmacyHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPharmacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPharmacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout params. The explicit
        // addView attaches the root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_pharmacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPharmacyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each null lookup breaks out with id still set to that view's id. appBarLayout is checked
        // first, so it is the one reported when both are missing.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.pharmacy_header;
            CostcoAncillaryToolbar pharmacyHeader = ViewBindings.findChildViewById(rootView, id);
            if (pharmacyHeader == null) {
                break missingId;
            }

            // The cast is unchecked and throws ClassCastException if the layout root is of another
            // type.
            return new ActivityPharmacyBinding((ConstraintLayout) rootView, appBarLayout,
                    pharmacyHeader);
        }
        // Only a break reaches this point. The missing id's resource name becomes part of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
