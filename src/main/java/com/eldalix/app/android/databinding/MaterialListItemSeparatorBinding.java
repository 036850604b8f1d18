/*
 * Declares the typed binding for the material_list_item_separator layout as an abstract
 * ViewDataBinding, leaving the rebinding work to a subclass. Every inflate and bind overload
 * passes this layout's id and a binding component to the ViewDataBinding helpers; the forms
 * without a component fall back to DataBindingUtil.getDefaultComponent(), and the overloads that
 * take a component explicitly are deprecated.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;

public abstract class MaterialListItemSeparatorBinding extends ViewDataBinding {
  protected MaterialListItemSeparatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MaterialListItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MaterialListItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the separator layout and returns its binding, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<MaterialListItemSeparatorBinding>inflateInternal(inflater, R.layout.material_list_item_separator, root, attachToRoot, component);
  }

  @NonNull
  public static MaterialListItemSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MaterialListItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MaterialListItemSeparatorBinding>inflateInternal(inflater, R.layout.material_list_item_separator, null, false, component);
  }

  public static MaterialListItemSeparatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaterialListItemSeparatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to DataBindingUtil with this layout's id; the cast assumes the binding it returns
    // is for this layout.
    return (MaterialListItemSeparatorBinding)bind(component, view, R.layout.material_list_item_separator);
  }
}
