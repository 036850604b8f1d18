/*
 * Hilt entry point installed in the fragment component, so that component exposes
 * injectSavingsOfferFragment for filling a SavingsOfferFragment's fields.
 */
package com.eldalix.app.savings.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SavingsOfferFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SavingsOfferFragment_GeneratedInjector {
  void injectSavingsOfferFragment(SavingsOfferFragment savingsOfferFragment);
}
