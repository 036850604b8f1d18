/*
 * View binding for the warehouse locator layout. inflate() builds the view tree and passes it to
 * bind(). bind() looks up a Compose host view and a fragment container by id and stores them, with
 * the root, in final fields. The root ConstraintLayout appears twice, as getRoot() and as
 * warehouseLocatorParentContainer, because both hold the same cast root view. If a lookup fails,
 * bind() throws NullPointerException naming the missing id rather than returning a partly filled
 * binding.
 */
package com.eldalix.app.warehouse.databinding;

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

import com.eldalix.app.warehouse.R;

public final class FragmentWarehouseLocatorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FragmentContainerView warehouseFragmentContainerView;

    @NonNull
    public final ConstraintLayout warehouseLocatorParentContainer;

    @NonNull
    public static FragmentWarehouseLocatorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root gets no layout params from a parent and is not
        // added to any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWarehouseLocatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the inflated root is returned instead of the parent;
        // attaching is done by hand afterwards. When attachToParent is true, parent must be
        // non-null, or addView fails.
        View root = inflater.inflate(R.layout.fragment_warehouse_locator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentWarehouseLocatorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView composeView,
            @NonNull FragmentContainerView warehouseFragmentContainerView,
            @NonNull ConstraintLayout warehouseLocatorParentContainer) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.warehouseFragmentContainerView = warehouseFragmentContainerView;
        this.warehouseLocatorParentContainer = warehouseLocatorParentContainer;
    }

    @NonNull
    public static FragmentWarehouseLocatorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.warehouse_fragment_container_view;
            FragmentContainerView warehouseFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (warehouseFragmentContainerView == null) {
                break missingId;
            }

            // The root itself is the parent container, so a layout whose root is not a
            // ConstraintLayout fails here with ClassCastException instead of the missing-view
            // error.
            ConstraintLayout warehouseLocatorParentContainer = (ConstraintLayout) rootView;

            return new FragmentWarehouseLocatorBinding((ConstraintLayout) rootView, composeView,
                    warehouseFragmentContainerView, warehouseLocatorParentContainer);
        }
        // id still holds the last id assigned before the break, which is the one that was not
        // found, and getResourceName turns it into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
