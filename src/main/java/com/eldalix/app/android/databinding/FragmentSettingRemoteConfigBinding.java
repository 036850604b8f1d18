/*
 * Declares the data-binding holder for the remote-config settings screen, exposing its toolbar,
 * two label and value rows, a divider and a child fragment container as typed fields. The class is
 * abstract: its inflate and bind entry points pass the layout id to the ViewDataBinding helpers,
 * and the data-binding library supplies the concrete subclass that fills these fields. Overloads
 * without a component argument forward to the deprecated ones with DataBindingUtil's default
 * component, so every path ends in inflateInternal or ViewDataBinding.bind.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

public abstract class FragmentSettingRemoteConfigBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentSettingsCellContainer;

  @NonNull
  public final TextView fragmentSettingsCellText;

  @NonNull
  public final TextView fragmentSettingsCellValue;

  @NonNull
  public final View fragmentSettingsCookieSettingsDivider;

  @NonNull
  public final LinearLayout fragmentSettingsEnvironmentContainer;

  @NonNull
  public final TextView fragmentSettingsEnvironmentText;

  @NonNull
  public final TextView fragmentSettingsEnvironmentValue;

  @NonNull
  public final FragmentContainerView menuChildFragmentContainer;

  @NonNull
  public final CostcoToolbar settingRemoteConfigToolbar;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; the remaining
   * arguments are views that the subclass has already resolved from the layout, stored here as the
   * public fields.
   */
  protected FragmentSettingRemoteConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fragmentSettingsCellContainer,
      TextView fragmentSettingsCellText, TextView fragmentSettingsCellValue,
      View fragmentSettingsCookieSettingsDivider, LinearLayout fragmentSettingsEnvironmentContainer,
      TextView fragmentSettingsEnvironmentText, TextView fragmentSettingsEnvironmentValue,
      FragmentContainerView menuChildFragmentContainer, CostcoToolbar settingRemoteConfigToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSettingsCellContainer = fragmentSettingsCellContainer;
    this.fragmentSettingsCellText = fragmentSettingsCellText;
    this.fragmentSettingsCellValue = fragmentSettingsCellValue;
    this.fragmentSettingsCookieSettingsDivider = fragmentSettingsCookieSettingsDivider;
    this.fragmentSettingsEnvironmentContainer = fragmentSettingsEnvironmentContainer;
    this.fragmentSettingsEnvironmentText = fragmentSettingsEnvironmentText;
    this.fragmentSettingsEnvironmentValue = fragmentSettingsEnvironmentValue;
    this.menuChildFragmentContainer = menuChildFragmentContainer;
    this.settingRemoteConfigToolbar = settingRemoteConfigToolbar;
  }

  @NonNull
  public static FragmentSettingRemoteConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component registered on DataBindingUtil, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingRemoteConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
    // returns the binding the library creates for that layout id.
    return ViewDataBinding.<FragmentSettingRemoteConfigBinding>inflateInternal(inflater, R.layout.fragment_setting_remote_config, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingRemoteConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingRemoteConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so the root comes back unattached and without
    // parent layout parameters.
    return ViewDataBinding.<FragmentSettingRemoteConfigBinding>inflateInternal(inflater, R.layout.fragment_setting_remote_config, null, false, component);
  }

  public static FragmentSettingRemoteConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingRemoteConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind maps an already inflated view to the binding for this layout id; the
    // cast relies on that binding being this type.
    return (FragmentSettingRemoteConfigBinding) ViewDataBinding.bind(component, view,
        R.layout.fragment_setting_remote_config);
  }
}
