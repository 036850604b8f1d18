/*
 * Wraps the inflated fragment_membership_viewpager layout: a CoordinatorLayout root plus the
 * ViewPager2 with ID card_viewPager. Both inflate overloads end in bind, which builds an instance
 * only if that pager is present.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldalix.app.android.R;

public final class FragmentMembershipViewpagerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ViewPager2 cardViewPager;

    @NonNull
    public static FragmentMembershipViewpagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMembershipViewpagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached so that bind receives the layout's root rather than the parent;
        // attachToParent true needs a non-null viewGroup for the addView below.
        View view = layoutInflater.inflate(R.layout.fragment_membership_viewpager, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    private FragmentMembershipViewpagerBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewPager2 viewPager2) {
        this.rootView = coordinatorLayout;
        this.cardViewPager = viewPager2;
    }

    @NonNull
    public static FragmentMembershipViewpagerBinding bind(@NonNull View view) {
        // The ID is card_viewPager with mixed case, matching the layout's declaration; a null
        // result throws with that resource name, and the CoordinatorLayout cast runs only once the
        // pager is found.
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.card_viewPager);
        if (viewPager2 != null) {
            return new FragmentMembershipViewpagerBinding((CoordinatorLayout) view, viewPager2);
        }
        String resourceName = view.getResources().getResourceName(R.id.card_viewPager);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
