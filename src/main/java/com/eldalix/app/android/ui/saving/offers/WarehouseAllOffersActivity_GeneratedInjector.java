/*
 * Declares a Hilt entry point installed in ActivityComponent. Its single method lets that
 * component inject the members of the WarehouseAllOffersActivity passed to it.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WarehouseAllOffersActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WarehouseAllOffersActivity_GeneratedInjector {
  void injectWarehouseAllOffersActivity(WarehouseAllOffersActivity unusedInstance);
}
