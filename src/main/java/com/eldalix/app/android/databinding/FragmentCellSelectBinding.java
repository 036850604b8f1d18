/*
 * Binds R.layout.fragment_cell_select and exposes its RecyclerView and toolbar as final fields
 * that the constructor sets once. Every bind and inflate overload routes to ViewDataBinding.bind
 * or inflateInternal with that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The library's result is cast back to this type.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

public abstract class FragmentCellSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentCellSelectRecyclerView;

  @NonNull
  public final CostcoToolbar settingCellSelectToolbar;

  /**
   * _localFieldCount goes to the base class unchanged. The two views are stored as given, with no
   * check here.
   */
  protected FragmentCellSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentCellSelectRecyclerView, CostcoToolbar settingCellSelectToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCellSelectRecyclerView = fragmentCellSelectRecyclerView;
    this.settingCellSelectToolbar = settingCellSelectToolbar;
  }

  public static FragmentCellSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCellSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_cell_select.
    return (FragmentCellSelectBinding)bind(component, view, R.layout.fragment_cell_select);
  }

  @NonNull
  public static FragmentCellSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCellSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCellSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCellSelectBinding)inflateInternal(inflater, R.layout.fragment_cell_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCellSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and no attachment.
    return (FragmentCellSelectBinding)inflateInternal(inflater, R.layout.fragment_cell_select, null, false, component);
  }
}
