/*
 * Marker class whose annotation registers SavingsModule with Hilt's SingletonComponent, so its
 * bindings live for the whole application.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.eldalix.app.warehouse.warehousesavings.di.SavingsModule"
)
public class _com_eldalix_app_warehouse_warehousesavings_di_SavingsModule {
}
