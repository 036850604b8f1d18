/*
 * Declares the injection entry point that the activity component exposes for
 * WarehouseOffersActivity.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WarehouseOffersActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WarehouseOffersActivity_GeneratedInjector {
  /**
   * Fills the given activity's injected fields from the activity component.
   */
  void injectWarehouseOffersActivity(WarehouseOffersActivity warehouseOffersActivity);
}
