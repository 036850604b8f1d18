/*
 * Concrete binding for the ancillary service layout. It maps the inflated tree into a five-slot
 * array and passes three of the slots to the abstract parent. It also binds an included webview
 * layout through that layout's own binding class. No variables are declared, so the dirty flag
 * only marks the initial pass, and executeBindings clears it.
 */
package com.eldalix.app.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;

public class FragmentAncillaryServiceBindingImpl extends FragmentAncillaryServiceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the toolbar and header are found by id, in slots 3 and 4. Slots 0 to 2 are not in this
    // table, and mapBindings fills them another way.
    sViewsWithIds.put(R.id.just_webview_toolbar, 3);
    sViewsWithIds.put(R.id.nav_header, 4);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @Nullable
  private final com.eldalix.app.android.databinding.LayoutWebviewBinding mboundView1;

  public FragmentAncillaryServiceBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 is the total slot count: root, app bar, included layout, toolbar and header.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentAncillaryServiceBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The constructor argument order differs from the slot order: the toolbar is read from slot 3,
    // the header from slot 4 and the app bar from slot 1.
    super(bindingComponent, root, 0
        , (com.eldalix.app.android.ui.customview.CostcoAncillaryToolbar) bindings[3]
        , (androidx.compose.ui.platform.ComposeView) bindings[4]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 2 holds the included layout's root, bound with its own binding class. If that view is
    // absent, the field stays null, hence @Nullable.
    this.mboundView1 = (bindings[2] != null) ? com.eldalix.app.android.databinding.LayoutWebviewBinding.bind((android.view.View) bindings[2]) : null;
    // Clears the tag on the app bar after mapBindings has located it, as is done for the root.
    this.webViewAppbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Sets bit 0, the only flag, so requestRebind schedules a single pass.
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
    // Accepts any id without storing a value, and reports success.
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
      // There is nothing to bind, so the pass only resets the pending flag.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
