/*
 * Lets Hilt's fragment component inject the fields of the offers loading progress fragment.
 */
package com.eldalix.app.android.ui.saving.offers.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OffersLoadingProgressFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OffersLoadingProgressFragment_GeneratedInjector {
  void injectOffersLoadingProgressFragment(OffersLoadingProgressFragment offersLoadingProgressFragment);
}
