/*
 * Builds the concrete cart binding. The public constructor calls mapBindings to gather the
 * layout's views into a seven-slot array, and the private constructor casts each slot into the
 * fields declared by FragmentCartViewBinding. Slots 3 to 6 are located through the view ids in
 * sViewsWithIds; mapBindings fills slots 0, 1 and 2 by other means. The layout binds no variables,
 * so the only state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings resets it to zero.
 */
package com.eldalix.app.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoCartToolbar;
import com.google.android.material.appbar.AppBarLayout;

public class FragmentCartViewBindingImpl extends FragmentCartViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index in the bindings array. For example, the view with id
        // just_webview_toolbar lands in bindings[3] and becomes justWebviewToolbar.
        sViewsWithIds.put(R.id.just_webview_toolbar, 3);
        sViewsWithIds.put(R.id.nav_header, 4);
        sViewsWithIds.put(R.id.warehouse_selector_composable, 5);
        sViewsWithIds.put(R.id.cart_child_fragment_container, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final LayoutWebviewBinding mboundView1;

    public FragmentCartViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 must cover the highest slot read, bindings[6]; a smaller size would make that
        // read go past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCartViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. Slot 6 comes first
        // as the fragment container, and the app bar comes from slot 1 rather than from the id
        // table.
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[6]
            , (CostcoCartToolbar) bindings[3]
            , (ComposeView) bindings[4]
            , (ComposeView) bindings[5]
            , (AppBarLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root and the app bar are cleared of their tags after being read from their slots.
        this.mboundView0.setTag(null);
        Object childView1 = bindings[2];
        // Slot 2 holds the root of an included webview layout. If that slot is null, mboundView1
        // stays null; otherwise LayoutWebviewBinding.bind wraps it.
        this.mboundView1 = childView1 != null ? LayoutWebviewBinding.bind((View) childView1) : null;
        this.webViewAppbar.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view is written because no expression is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
