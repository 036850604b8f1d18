/*
 * Hilt entry point installed in FragmentComponent, through which the generated component exposes a
 * method that performs field injection on a GenericFeaturePageFragment.
 */
package com.eldalix.app.android.genericscaffold;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GenericFeaturePageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GenericFeaturePageFragment_GeneratedInjector {
  void injectGenericFeaturePageFragment(GenericFeaturePageFragment genericFeaturePageFragment);
}
