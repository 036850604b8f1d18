/*
 * Declares an abstract data-binding holder for the material_list_item_single_line layout that
 * exposes its single TextView. The non-deprecated inflate and bind overloads fill in
 * DataBindingUtil's default component and call the deprecated overloads. Those overloads pass the
 * layout id to ViewDataBinding's inflateInternal or bind.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;

public abstract class MaterialListItemSingleLineBinding extends ViewDataBinding {
  @NonNull
  public final TextView text1;

  /**
   * Hands the binding component, the root view and the count of observed local fields to
   * ViewDataBinding, then keeps the text view reference.
   */
  protected MaterialListItemSingleLineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
  }

  @NonNull
  public static MaterialListItemSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MaterialListItemSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated view is not
    // added to it.
    return ViewDataBinding.<MaterialListItemSingleLineBinding>inflateInternal(inflater, R.layout.material_list_item_single_line, root, attachToRoot, component);
  }

  @NonNull
  public static MaterialListItemSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MaterialListItemSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and
    // stays detached.
    return ViewDataBinding.<MaterialListItemSingleLineBinding>inflateInternal(inflater, R.layout.material_list_item_single_line, null, false, component);
  }

  public static MaterialListItemSingleLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaterialListItemSingleLineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding for this layout id, and the cast expects the view to
    // come from this layout.
    return (MaterialListItemSingleLineBinding)bind(component, view, R.layout.material_list_item_single_line);
  }
}
