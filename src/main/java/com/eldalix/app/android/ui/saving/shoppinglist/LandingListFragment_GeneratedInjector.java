/*
 * Hilt entry point in the fragment component; its single method lets Hilt inject the @Inject
 * fields of LandingListFragment.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LandingListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LandingListFragment_GeneratedInjector {
  void injectLandingListFragment(LandingListFragment landingListFragment);
}
