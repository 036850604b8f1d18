/*
 * Declares a Hilt entry point installed in ActivityComponent. Its single method lets that
 * component inject the members of the WarehouseOfferCoversActivity passed to it.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WarehouseOfferCoversActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WarehouseOfferCoversActivity_GeneratedInjector {
  void injectWarehouseOfferCoversActivity(WarehouseOfferCoversActivity unusedInstance);
}
