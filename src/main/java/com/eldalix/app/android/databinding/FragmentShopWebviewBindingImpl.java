/*
 * Builds the fragment_shop_webview binding from a six-slot array filled in one walk of the view
 * tree. Slots 3 to 5 are found through the id table; slots 0 to 2 are not in it. Slot 2 holds the
 * root of an included layout, which gets its own LayoutWebviewBinding. The dirty flag is only set
 * by invalidateAll and cleared by executeBindings.
 */
package com.eldalix.app.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;

public class FragmentShopWebviewBindingImpl extends FragmentShopWebviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.just_webview_toolbar, 3);
        sViewsWithIds.put(R.id.nav_header, 4);
        sViewsWithIds.put(R.id.warehouse_selector_composable, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Null whenever slot 2 is empty, so any code that reaches the included layout through this
     * field must handle null.
     */
    @Nullable
    private final com.eldalix.app.android.databinding.LayoutWebviewBinding mboundView1;

    public FragmentShopWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShopWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.eldalix.app.android.ui.customview.CostcoToolbar) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        Object containedBinding_1 = (Object) bindings[2];
        // Binds the included layout only if mapBindings put a view in slot 2; otherwise the field
        // is left null and nothing fails.
        this.mboundView1 = containedBinding_1 != null ? com.eldalix.app.android.databinding.LayoutWebviewBinding.bind((android.view.View) containedBinding_1) : null;
        // The app bar in slot 1 was found through its tag, so that tag is cleared here, as it is
        // for the root.
        this.webViewAppbar.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
