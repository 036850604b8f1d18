/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method fills the
 * dependencies of an OfferFragment instance.
 */
package com.eldalix.app.android.ui.saving;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OfferFragment.class
)
public interface OfferFragment_GeneratedInjector {
  void injectOfferFragment(OfferFragment offerFragment);
}
