/*
 * Declares the Hilt entry point in the fragment component through which a
 * SettingRemoteConfigFragment instance receives its injected members.
 */
package com.eldalix.app.android.ui.setting.baseurl;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SettingRemoteConfigFragment.class)
@GeneratedEntryPoint
public interface SettingRemoteConfigFragment_GeneratedInjector {
  void injectSettingRemoteConfigFragment(SettingRemoteConfigFragment settingRemoteConfigFragment);
}
