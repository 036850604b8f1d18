/*
 * Builds the concrete data binding for fragment_web. The constructor has mapBindings collect the
 * layout's views into a five-slot array, then hands each slot to the base class fields or to local
 * fields. This layout declares no variables, so it has nothing to bind. Its only state is
 * mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.eldalix.app.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;

public class FragmentWebBindingImpl extends FragmentWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two ComposeView ids to slots 3 and 4 of the bindings array. Slots 0 to 2 hold
        // the root, the app bar and the included webview layout, which mapBindings places without
        // this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_header, 3);
        sViewsWithIds.put(R.id.warehouse_selector_container, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Null when mapBindings left slot 2 empty, that is, when the include was not found.
     */
    @Nullable
    private final com.eldalix.app.android.databinding.LayoutWebviewBinding mboundView1;

    public FragmentWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 must cover the highest slot index used, which is 4; a smaller array would
        // leave the ComposeViews out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that data binding put on the root and the app bar to find them;
        // setRootTag then tags the root with this binding.
        this.mboundView0.setTag(null);
        Object include_webview = bindings[2];
        // Binds the included layout_webview through its own binding class, passing the view found
        // in slot 2.
        this.mboundView1 = (include_webview != null) ? LayoutWebviewBinding.bind((android.view.View) include_webview) : null;
        this.webViewAppbar.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so that the rebind it requests sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use, because this layout has nothing else to track.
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
        // Clearing the flags is all this step does; with no variables there are no view values to
        // update, and hasPendingBindings returns false from then on.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
