/*
 * Hilt entry point in the fragment component, exposing a method that injects an
 * OfferTermsDialogFragment's fields.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OfferTermsDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OfferTermsDialogFragment_GeneratedInjector {
  void injectOfferTermsDialogFragment(OfferTermsDialogFragment offerTermsDialogFragment);
}
