/*
 * Binds R.layout.fragment_child_webview. It exposes an included webview layout as its own
 * LayoutWebviewBinding, next to a toolbar, two ComposeViews and an app bar. Each overload without
 * a component argument fills in DataBindingUtil.getDefaultComponent(). ViewDataBinding.bind or
 * inflateInternal then works with this layout id, and the result is cast back to this type.
 * FragmentChildWebviewBindingImpl supplies the field values from the inflated views.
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

public abstract class FragmentChildWebviewBinding extends ViewDataBinding {
  /**
   * Holds a binding for the included layout rather than its root view, so callers reach the
   * included views through this object.
   */
  @NonNull
  public final LayoutWebviewBinding includedLayout;

  @NonNull
  public final CostcoToolbar justWebviewToolbar;

  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final ComposeView warehouseSelectorComposable;

  @NonNull
  public final AppBarLayout webViewAppbar;

  /**
   * FragmentChildWebviewBindingImpl passes its slots positionally in exactly this parameter order.
   */
  protected FragmentChildWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutWebviewBinding includedLayout, CostcoToolbar justWebviewToolbar, ComposeView navHeader,
      ComposeView warehouseSelectorComposable, AppBarLayout webViewAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
    this.justWebviewToolbar = justWebviewToolbar;
    this.navHeader = navHeader;
    this.warehouseSelectorComposable = warehouseSelectorComposable;
    this.webViewAppbar = webViewAppbar;
  }

  public static FragmentChildWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_child_webview.
    return (FragmentChildWebviewBinding)bind(component, view, R.layout.fragment_child_webview);
  }

  @NonNull
  public static FragmentChildWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChildWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChildWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChildWebviewBinding)inflateInternal(inflater, R.layout.fragment_child_webview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and no attachment.
    return (FragmentChildWebviewBinding)inflateInternal(inflater, R.layout.fragment_child_webview, null, false, component);
  }
}
