/*
 * Marker class whose annotation tells Dagger Hilt to install the WarehouseMapViewModel key module
 * into the ActivityRetainedComponent when the app's components are assembled.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel_HiltModules.KeyModule"
)
public class _com_eldalix_app_warehouse_warehouselocator_presentation_ui_WarehouseMapViewModel_HiltModules_KeyModule {
}
