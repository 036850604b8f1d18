/*
 * Hilt entry point installed in ActivityComponent whose single method fills the @Inject fields of
 * WarehouseDetailsActivity, such as its analytics and Volley managers.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = WarehouseDetailsActivity.class
)
public interface WarehouseDetailsActivity_GeneratedInjector {
  void injectWarehouseDetailsActivity(WarehouseDetailsActivity warehouseDetailsActivity);
}
