/*
 * Declares the entry point, installed in the fragment component, through which a PlpFragment's
 * injected fields get filled.
 */
package com.eldalix.app.android.nativesearch;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PlpFragment.class
)
@GeneratedEntryPoint
public interface PlpFragment_GeneratedInjector {
  void injectPlpFragment(PlpFragment plpFragment);
}
