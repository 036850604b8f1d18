/*
 * Concrete binding for the debug log layout. Its constructor walks the inflated tree once with
 * mapBindings, placing each id-bearing view in a nine-slot array, and passes those slots up to the
 * abstract parent. The layout declares no variables or observed fields. The dirty flag therefore
 * only records that one initial pass is pending, and executeBindings just clears it.
 */
package com.eldalix.app.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;

public class FragmentAdobeDebugLogBindingImpl extends FragmentAdobeDebugLogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to array slots. Slot 0 is the root, so the eight named views take slots 1 to 8
    // and the array passed to mapBindings has 9 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.debug_tool_toolbar, 1);
    sViewsWithIds.put(R.id.debug_tool_toolbar_back_btn, 2);
    sViewsWithIds.put(R.id.debug_tool_toolbar_title, 3);
    sViewsWithIds.put(R.id.debug_tool_toolbar_close_btn, 4);
    sViewsWithIds.put(R.id.testId, 5);
    sViewsWithIds.put(R.id.textView, 6);
    sViewsWithIds.put(R.id.adobe_test_id_add_new_text, 7);
    sViewsWithIds.put(R.id.adobe_test_id_add_new_button, 8);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentAdobeDebugLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings has to run before the private constructor so that the resulting array can be
    // handed to super in one call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentAdobeDebugLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields. The slot order here must match sViewsWithIds; for example,
    // the add button is read from slot 8.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.EditText) bindings[7]
        , (com.eldalix.app.android.ui.customview.CostcoToolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Slot 0 is the root ConstraintLayout. Its tag is cleared, and setRootTag then tags the root
    // with this binding.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Bit 0 is the only flag in use; setting it marks one pending pass, which requestRebind
          // schedules.
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction or invalidateAll until the next executeBindings clears the flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and value without storing anything, and reports the variable as set.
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
      // Nothing is bound in this layout, so the pass only resets the pending flag to zero.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
