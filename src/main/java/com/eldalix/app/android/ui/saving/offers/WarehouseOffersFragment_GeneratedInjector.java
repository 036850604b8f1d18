/*
 * Declares a Hilt entry point installed in the fragment component, whose one method takes a
 * WarehouseOffersFragment so Hilt can inject its dependencies.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WarehouseOffersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WarehouseOffersFragment_GeneratedInjector {
  void injectWarehouseOffersFragment(WarehouseOffersFragment warehouseOffersFragment);
}
