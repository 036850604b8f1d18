/*
 * Hilt entry point installed in the fragment component; injectTabFragment fills TabFragment's
 * injected fields, so it has to run before the fragment reads any of them.
 */
package com.eldalix.app.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TabFragment_GeneratedInjector {
  void injectTabFragment(TabFragment tabFragment);
}
