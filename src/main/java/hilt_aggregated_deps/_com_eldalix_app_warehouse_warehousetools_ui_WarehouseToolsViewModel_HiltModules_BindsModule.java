/*
 * Marker class whose annotation lists the WarehouseToolsViewModel binds module for installation
 * into Hilt's ViewModelComponent when the components are assembled.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel_HiltModules.BindsModule"
)
public class _com_eldalix_app_warehouse_warehousetools_ui_WarehouseToolsViewModel_HiltModules_BindsModule {
}
