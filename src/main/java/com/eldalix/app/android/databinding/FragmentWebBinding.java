/*
 * Declares the data-binding base for the fragment_web layout, with public fields for its two
 * ComposeViews and its AppBarLayout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_web layout id. The
 * overloads without a component argument fill in DataBindingUtil's default component. The concrete
 * object that comes back is created by the data binding library for this layout, which in this
 * program is FragmentWebBindingImpl.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentWebBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final ComposeView warehouseSelectorContainer;

  @NonNull
  public final AppBarLayout webViewAppbar;

  /**
   * The subclass passes 0 as the local field count, because this layout observes no fields.
   */
  protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView navHeader, ComposeView warehouseSelectorContainer, AppBarLayout webViewAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHeader = navHeader;
    this.warehouseSelectorContainer = warehouseSelectorContainer;
    this.webViewAppbar = webViewAppbar;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which may be null if none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither a parent nor attaching is used, so the returned root stands alone.
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, null, false, component);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout, attaches it when attachToRoot is true, and builds the
    // binding for the new root.
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, component);
  }

  public static FragmentWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_web; a root from another layout
    // cannot produce this type.
    return (FragmentWebBinding)bind(component, view, R.layout.fragment_web);
  }
}
