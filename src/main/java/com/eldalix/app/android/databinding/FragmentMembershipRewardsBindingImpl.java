/*
 * Concrete binding for the membership rewards layout. A static table maps ten view ids to slots 1
 * to 10, and mapBindings fills an 11-slot array from the view tree, with slot 0 as the root
 * ConstraintLayout. The private constructor casts each slot into the matching superclass field. No
 * variables or observable fields are bound, so the dirty-flag cycle is minimal: construction calls
 * invalidateAll, which sets a flag and requests a rebind, and executeBindings later clears it.
 * After construction, mDirtyFlags is only touched inside synchronized(this).
 */
package com.eldalix.app.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;

public class FragmentMembershipRewardsBindingImpl extends FragmentMembershipRewardsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the bindings[] indexes cast in the private constructor; for
        // example, R.id.composeView maps to 5, and bindings[5] becomes the composeView field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.membership_rewards_toolbar, 2);
        sViewsWithIds.put(R.id.nav_header, 3);
        sViewsWithIds.put(R.id.rewardsNestedScrollview, 4);
        sViewsWithIds.put(R.id.composeView, 5);
        sViewsWithIds.put(R.id.quick_action_recycler_view, 6);
        sViewsWithIds.put(R.id.service_cards_recycler_view, 7);
        sViewsWithIds.put(R.id.mem_reward_statement, 8);
        sViewsWithIds.put(R.id.mem_reward_view_details, 9);
        sViewsWithIds.put(R.id.dmc_rewards_child_fragment_container, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMembershipRewardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: slot 0 for the root plus one slot for each of the ten ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMembershipRewardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.eldalix.app.android.ui.customview.CostcoToolbar) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root view's tag to null; setRootTag then attaches this binding to the root so
        // it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces one pending bind, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with a single bit; any nonzero value counts
                // as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written; resetting the flags is the whole bind, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
