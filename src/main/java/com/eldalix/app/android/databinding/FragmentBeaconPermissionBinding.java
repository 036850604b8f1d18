/*
 * Wraps the inflated fragment_beacon_permission layout: a ConstraintLayout root plus the
 * ViewPager2 with ID permissions_view_pager. Both inflate overloads end in bind, which builds an
 * instance only if that pager is present.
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
import androidx.viewpager2.widget.ViewPager2;

import com.eldalix.app.android.R;

public final class FragmentBeaconPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 permissionsViewPager;

    @NonNull
    public static FragmentBeaconPermissionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentBeaconPermissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached so that bind receives the layout's root rather than the parent;
        // attachToParent true needs a non-null viewGroup for the addView below.
        View view = layoutInflater.inflate(R.layout.fragment_beacon_permission, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    private FragmentBeaconPermissionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.permissionsViewPager = viewPager2;
    }

    @NonNull
    public static FragmentBeaconPermissionBinding bind(@NonNull View view) {
        // A null result means no descendant has ID permissions_view_pager; the ConstraintLayout
        // cast below applies to view itself and runs only after the pager is found.
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.permissions_view_pager);
        if (viewPager2 != null) {
            return new FragmentBeaconPermissionBinding((ConstraintLayout) view, viewPager2);
        }
        String resourceName = view.getResources().getResourceName(R.id.permissions_view_pager);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
