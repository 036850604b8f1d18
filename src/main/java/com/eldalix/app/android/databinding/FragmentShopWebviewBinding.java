/*
 * Exposes the toolbar, two Compose hosts and the app bar of the fragment_shop_webview layout as
 * typed final fields. A concrete subclass finds those views and passes them to the protected
 * constructor. The static inflate and bind overloads fill in DataBindingUtil's default component
 * and send this layout's id to the ViewDataBinding helpers.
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
import com.eldalix.app.android.ui.customview.CostcoToolbar;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentShopWebviewBinding extends ViewDataBinding {
  @NonNull
  public final CostcoToolbar justWebviewToolbar;

  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final ComposeView warehouseSelectorComposable;

  @NonNull
  public final AppBarLayout webViewAppbar;

  /**
   * The four view arguments are matched by position to the fields, after the three values handed
   * to the ViewDataBinding base. _localFieldCount is the number of observable fields the base must
   * track.
   */
  protected FragmentShopWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CostcoToolbar justWebviewToolbar, ComposeView navHeader, ComposeView warehouseSelectorComposable,
      AppBarLayout webViewAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.justWebviewToolbar = justWebviewToolbar;
    this.navHeader = navHeader;
    this.warehouseSelectorComposable = warehouseSelectorComposable;
    this.webViewAppbar = webViewAppbar;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated view is
   * also added to root.
   */
  @NonNull
  public static FragmentShopWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the caller must attach binding.getRoot() to a container itself.
   */
  @NonNull
  public static FragmentShopWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentShopWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns whatever concrete binding the data binding library creates for
    // R.layout.fragment_shop_webview, cast to this type.
    return ViewDataBinding.<FragmentShopWebviewBinding>inflateInternal(inflater, R.layout.fragment_shop_webview, root, attachToRoot, component);
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentShopWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShopWebviewBinding>inflateInternal(inflater, R.layout.fragment_shop_webview, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from fragment_shop_webview, instead of inflating a
   * new one.
   */
  public static FragmentShopWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentShopWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShopWebviewBinding)bind(component, view, R.layout.fragment_shop_webview);
  }
}
