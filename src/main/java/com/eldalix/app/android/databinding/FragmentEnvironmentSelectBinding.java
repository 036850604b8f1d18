/*
 * Holds a data-binding view for the environment selection layout, exposing its list and toolbar as
 * fields. The class is abstract, so instances come only from the static bind and inflate methods.
 * Those methods call ViewDataBinding's bind and inflateInternal with the
 * fragment_environment_select layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), which routes every entry point into the deprecated
 * component-taking forms, and those cast the result to this type.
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

public abstract class FragmentEnvironmentSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentEnvironmentSelectRecyclerView;

  @NonNull
  public final CostcoToolbar settingEnvironmentSelectToolbar;

  protected FragmentEnvironmentSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fragmentEnvironmentSelectRecyclerView,
      CostcoToolbar settingEnvironmentSelectToolbar) {
    // The binding component, root view and field count are handed straight to ViewDataBinding
    // before the two view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentEnvironmentSelectRecyclerView = fragmentEnvironmentSelectRecyclerView;
    this.settingEnvironmentSelectToolbar = settingEnvironmentSelectToolbar;
  }

  public static FragmentEnvironmentSelectBinding bind(@NonNull View view) {
    // Uses the app-wide default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEnvironmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEnvironmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnvironmentSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_environment_select, because
    // the lookup is keyed on that layout id.
    return (FragmentEnvironmentSelectBinding)bind(component, view, R.layout.fragment_environment_select);
  }

  @Deprecated
  @NonNull
  public static FragmentEnvironmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be a real parent for the inflated tree to be added to
    // it.
    return (FragmentEnvironmentSelectBinding)inflateInternal(inflater, R.layout.fragment_environment_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEnvironmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is created detached and the caller must attach
    // getRoot() itself.
    return (FragmentEnvironmentSelectBinding)inflateInternal(inflater, R.layout.fragment_environment_select, null, false, component);
  }
}
