/*
 * Hilt entry point installed in the fragment component; that component implements
 * injectBaseTabFragment to fill the given fragment's injected members.
 */
package com.eldalix.app.android.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseTabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseTabFragment_GeneratedInjector {
  void injectBaseTabFragment(BaseTabFragment baseTabFragment);
}
