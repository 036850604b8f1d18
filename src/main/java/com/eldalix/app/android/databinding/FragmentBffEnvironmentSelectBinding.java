/*
 * Data-binding holder for the fragment_bff_environment_select layout. It exposes the environment
 * title, subtitle and toggle switch, a RecyclerView list and the toolbar as final fields. A
 * concrete subclass fills these in through the protected constructor. The inflate overloads all
 * reach ViewDataBinding.inflateInternal with this layout id, and the bind overloads reach
 * ViewDataBinding.bind. Both substitute DataBindingUtil.getDefaultComponent() when no component is
 * passed, so the object returned is the binding the library maps to this layout.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

public abstract class FragmentBffEnvironmentSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView costcoEnvSubtitle;

  @NonNull
  public final TextView costcoEnvTitle;

  /**
   * A SwitchCompat, so callers read or listen to its checked state rather than its text.
   */
  @NonNull
  public final SwitchCompat costcoEnvToggle;

  /**
   * The list is only a view reference; the adapter and items must be attached by the caller.
   */
  @NonNull
  public final RecyclerView fragmentBffEnvironmentSelectRecyclerView;

  @NonNull
  public final CostcoToolbar settingBffEnvironmentSelectToolbar;

  /**
   * Views arrive already located by the subclass; _localFieldCount tells ViewDataBinding how many
   * observed fields the binding tracks.
   */
  protected FragmentBffEnvironmentSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView costcoEnvSubtitle, TextView costcoEnvTitle,
      SwitchCompat costcoEnvToggle, RecyclerView fragmentBffEnvironmentSelectRecyclerView,
      CostcoToolbar settingBffEnvironmentSelectToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.costcoEnvSubtitle = costcoEnvSubtitle;
    this.costcoEnvTitle = costcoEnvTitle;
    this.costcoEnvToggle = costcoEnvToggle;
    this.fragmentBffEnvironmentSelectRecyclerView = fragmentBffEnvironmentSelectRecyclerView;
    this.settingBffEnvironmentSelectToolbar = settingBffEnvironmentSelectToolbar;
  }

  @NonNull
  public static FragmentBffEnvironmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component so callers supply only the inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBffEnvironmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast from the binding mapped to fragment_bff_environment_select; the cast
    // holds only if that binding extends this class.
    return ViewDataBinding.<FragmentBffEnvironmentSelectBinding>inflateInternal(inflater, R.layout.fragment_bff_environment_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBffEnvironmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which leads to inflation with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBffEnvironmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root without parent layout params.
    return ViewDataBinding.<FragmentBffEnvironmentSelectBinding>inflateInternal(inflater, R.layout.fragment_bff_environment_select, null, false, component);
  }

  public static FragmentBffEnvironmentSelectBinding bind(@NonNull View view) {
    // Use this for a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBffEnvironmentSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, since the layout id picks the
    // binding class.
    return (FragmentBffEnvironmentSelectBinding)bind(component, view, R.layout.fragment_bff_environment_select);
  }
}
