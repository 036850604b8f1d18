/*
 * Binds the cart fragment layout, R.layout.fragment_cart_view, and exposes five of its views as
 * final fields: a toolbar, an app bar, two ComposeViews and a child fragment container. Every
 * static bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with this
 * layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() before delegating. The object returned is an instance of a
 * subclass, FragmentCartViewBindingImpl, which reads the views and hands them to the constructor.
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
import androidx.fragment.app.FragmentContainerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoCartToolbar;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentCartViewBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView cartChildFragmentContainer;

  @NonNull
  public final CostcoCartToolbar justWebviewToolbar;

  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final ComposeView warehouseSelectorComposable;

  @NonNull
  public final AppBarLayout webViewAppbar;

  /**
   * Subclasses pass the views positionally, so the order of these parameters must match the order
   * in which FragmentCartViewBindingImpl supplies its binding slots.
   */
  protected FragmentCartViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView cartChildFragmentContainer, CostcoCartToolbar justWebviewToolbar,
      ComposeView navHeader, ComposeView warehouseSelectorComposable, AppBarLayout webViewAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartChildFragmentContainer = cartChildFragmentContainer;
    this.justWebviewToolbar = justWebviewToolbar;
    this.navHeader = navHeader;
    this.warehouseSelectorComposable = warehouseSelectorComposable;
    this.webViewAppbar = webViewAppbar;
  }

  public static FragmentCartViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_cart_view, the layout id passed here.
    return (FragmentCartViewBinding)bind(component, view, R.layout.fragment_cart_view);
  }

  @NonNull
  public static FragmentCartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is also added to root. With false, root only supplies
   * layout parameters, which is the usual LayoutInflater behaviour.
   */
  @NonNull
  public static FragmentCartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCartViewBinding)inflateInternal(inflater, R.layout.fragment_cart_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and no attachment, so the inflated root
    // gets no layout parameters from a parent.
    return (FragmentCartViewBinding)inflateInternal(inflater, R.layout.fragment_cart_view, null, false, component);
  }
}
