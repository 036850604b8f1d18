/*
 * Declares a Hilt entry point installed in FragmentComponent. Its single method lets that
 * component inject the members of the WarehouseOfferCoversFragment passed to it.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WarehouseOfferCoversFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WarehouseOfferCoversFragment_GeneratedInjector {
  void injectWarehouseOfferCoversFragment(WarehouseOfferCoversFragment unusedInstance);
}
