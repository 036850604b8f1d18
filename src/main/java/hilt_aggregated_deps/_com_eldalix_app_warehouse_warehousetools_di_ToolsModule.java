/*
 * Marker class whose annotation registers ToolsModule with Hilt's SingletonComponent, so its
 * bindings live for the whole application.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.eldalix.app.warehouse.warehousetools.di.ToolsModule"
)
public class _com_eldalix_app_warehouse_warehousetools_di_ToolsModule {
}
