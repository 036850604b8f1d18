/*
 * Declares the Hilt entry point in the fragment component through which a SettingDebugMenuFragment
 * instance receives its injected members.
 */
package com.eldalix.app.android.ui.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SettingDebugMenuFragment.class)
@GeneratedEntryPoint
public interface SettingDebugMenuFragment_GeneratedInjector {
  void injectSettingDebugMenuFragment(SettingDebugMenuFragment settingDebugMenuFragment);
}
