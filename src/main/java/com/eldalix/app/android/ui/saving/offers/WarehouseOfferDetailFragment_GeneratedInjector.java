/*
 * Hilt entry point installed in the fragment component, whose single method lets the Hilt base
 * class inject the fragment's fields; it declares no bindings.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = WarehouseOfferDetailFragment.class
)
public interface WarehouseOfferDetailFragment_GeneratedInjector {
  void injectWarehouseOfferDetailFragment(WarehouseOfferDetailFragment fragment);
}
