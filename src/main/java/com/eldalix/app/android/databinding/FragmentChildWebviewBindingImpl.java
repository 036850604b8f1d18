/*
 * Builds the concrete child webview binding. mapBindings collects the layout's views into a
 * six-slot array, and the private constructor converts those slots into the parent's final fields.
 * Slot 2 is turned into a LayoutWebviewBinding before it is passed on. The layout binds no
 * variables, so mDirtyFlags is the only state: invalidateAll sets it to 0x1, hasPendingBindings
 * tests it and executeBindings clears it.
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

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;
import com.google.android.material.appbar.AppBarLayout;

public class FragmentChildWebviewBindingImpl extends FragmentChildWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Here the included layout is found by its id, included_layout, and lands in slot 2; the
        // toolbar and the two ComposeViews take slots 3 to 5.
        sViewsWithIds.put(R.id.included_layout, 2);
        sViewsWithIds.put(R.id.just_webview_toolbar, 3);
        sViewsWithIds.put(R.id.nav_header, 4);
        sViewsWithIds.put(R.id.warehouse_selector_composable, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentChildWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5. Slot 0, the ConstraintLayout root, and slot 1, the app
        // bar, are not in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChildWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included binding is built inside the super call because the parent stores it in a
        // final field set by its constructor. If slot 2 is null, null is passed.
        super(bindingComponent, root, 0
            , bindings[2] != null ? LayoutWebviewBinding.bind((View) bindings[2]) : null
            , (CostcoToolbar) bindings[3]
            , (ComposeView) bindings[4]
            , (ComposeView) bindings[5]
            , (AppBarLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags on the root and on the app bar are cleared once those views have been read from
        // their slots.
        this.webViewAppbar.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and schedules a rebind, so hasPendingBindings is true until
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
        synchronized(this) {
            // Only resets the flags; no view is updated because no expression is bound.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first; invalidateAll in the constructor then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
