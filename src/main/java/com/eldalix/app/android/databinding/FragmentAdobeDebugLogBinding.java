/*
 * Data-binding holder for the fragment_adobe_debug_log layout, exposing its eight views as final
 * fields that a concrete subclass supplies through the protected constructor. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding.bind. The object returned is therefore whatever binding the library maps
 * to that layout, cast to this type. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). Callers inflate or bind once and then read the view
 * fields directly.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

public abstract class FragmentAdobeDebugLogBinding extends ViewDataBinding {
  @NonNull
  public final Button adobeTestIdAddNewButton;

  @NonNull
  public final EditText adobeTestIdAddNewText;

  @NonNull
  public final CostcoToolbar debugToolToolbar;

  @NonNull
  public final AppCompatImageView debugToolToolbarBackBtn;

  @NonNull
  public final AppCompatImageView debugToolToolbarCloseBtn;

  @NonNull
  public final AppCompatTextView debugToolToolbarTitle;

  @NonNull
  public final TextView testId;

  @NonNull
  public final TextView textView;

  /**
   * Receives views the subclass has already located; _localFieldCount goes to ViewDataBinding as
   * the number of observed fields the binding tracks.
   */
  protected FragmentAdobeDebugLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button adobeTestIdAddNewButton, EditText adobeTestIdAddNewText, CostcoToolbar debugToolToolbar,
      AppCompatImageView debugToolToolbarBackBtn, AppCompatImageView debugToolToolbarCloseBtn,
      AppCompatTextView debugToolToolbarTitle, TextView testId, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adobeTestIdAddNewButton = adobeTestIdAddNewButton;
    this.adobeTestIdAddNewText = adobeTestIdAddNewText;
    this.debugToolToolbar = debugToolToolbar;
    this.debugToolToolbarBackBtn = debugToolToolbarBackBtn;
    this.debugToolToolbarCloseBtn = debugToolToolbarCloseBtn;
    this.debugToolToolbarTitle = debugToolToolbarTitle;
    this.testId = testId;
    this.textView = textView;
  }

  @NonNull
  public static FragmentAdobeDebugLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so callers without a custom component need only the
    // inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdobeDebugLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view tree is inflated from fragment_adobe_debug_log. The result is cast to this type,
    // which holds only if this layout id is mapped to a subclass of this class.
    return ViewDataBinding.<FragmentAdobeDebugLogBinding>inflateInternal(inflater, R.layout.fragment_adobe_debug_log, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdobeDebugLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the two-argument overload then inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdobeDebugLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root is inflated detached, without layout params
    // from any container.
    return ViewDataBinding.<FragmentAdobeDebugLogBinding>inflateInternal(inflater, R.layout.fragment_adobe_debug_log, null, false, component);
  }

  public static FragmentAdobeDebugLogBinding bind(@NonNull View view) {
    // Use this when the view tree already exists, for example when a fragment receives its
    // inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdobeDebugLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from this layout; the layout id selects the
    // binding class.
    return (FragmentAdobeDebugLogBinding)bind(component, view, R.layout.fragment_adobe_debug_log);
  }
}
