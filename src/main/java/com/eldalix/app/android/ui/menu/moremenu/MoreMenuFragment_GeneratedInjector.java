/*
 * Hilt entry point installed in the fragment component; the fragment component implements it so
 * that MoreMenuFragment can have its fields injected, and the originating element ties it to that
 * class.
 */
package com.eldalix.app.android.ui.menu.moremenu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MoreMenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MoreMenuFragment_GeneratedInjector {
  void injectMoreMenuFragment(MoreMenuFragment moreMenuFragment);
}
