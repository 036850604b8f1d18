/*
 * Hilt entry point installed in the activity component, whose single method lets the Hilt base
 * class inject the activity's fields; it declares no bindings.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = WarehouseOfferDetailActivity.class
)
public interface WarehouseOfferDetailActivity_GeneratedInjector {
  void injectWarehouseOfferDetailActivity(WarehouseOfferDetailActivity activity);
}
