/*
 * Concrete binding for the remote-config settings layout, which declares no binding variables or
 * expressions. The constructor resolves every tagged view in one pass through mapBindings, hands
 * them to the abstract base, tags the root and marks the binding dirty. executeBindings later only
 * clears that flag, because there is nothing to write into the views. The dirty flags field,
 * guarded by synchronizing on this, is the only mutable state.
 */
package com.eldalix.app.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

public class FragmentSettingRemoteConfigBindingImpl extends FragmentSettingRemoteConfigBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The numbers are slots in the array that mapBindings returns; slot 0 is the root, so
    // setting_remote_config_toolbar lands in bindings[1] and reaches the base constructor as its
    // last argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.setting_remote_config_toolbar, 1);
    sViewsWithIds.put(R.id.fragment_settings_environmentContainer, 2);
    sViewsWithIds.put(R.id.fragment_settings_environment_text, 3);
    sViewsWithIds.put(R.id.fragment_settings_environment_value, 4);
    sViewsWithIds.put(R.id.fragment_settings_cookieSettings_divider, 5);
    sViewsWithIds.put(R.id.fragment_settings_cellContainer, 6);
    sViewsWithIds.put(R.id.fragment_settings_cell_text, 7);
    sViewsWithIds.put(R.id.fragment_settings_cell_value, 8);
    sViewsWithIds.put(R.id.menu_child_fragment_container, 9);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentSettingRemoteConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 covers the root in slot 0 plus the nine ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentSettingRemoteConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable objects are watched, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (View) bindings[5]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (FragmentContainerView) bindings[9]
        , (CostcoToolbar) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // This runs after the field initializer has set every flag bit; it narrows the flags to a
    // single bit and schedules a rebind.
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
