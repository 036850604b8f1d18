/*
 * Marker class whose annotation registers WarehouseMainAnalyticsModule with Hilt's
 * SingletonComponent, so its bindings are available app-wide.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.eldalix.app.warehouse.warehousemain.di.WarehouseMainAnalyticsModule"
)
public class _com_eldalix_app_warehouse_warehousemain_di_WarehouseMainAnalyticsModule {
}
