/*
 * Marker class whose annotation lists the IOHSavingViewModel key module for installation into
 * Hilt's ActivityRetainedComponent when the components are assembled.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel_HiltModules.KeyModule"
)
public class _com_eldalix_app_warehouse_warehousesavings_ui_IOHSavingViewModel_HiltModules_KeyModule {
}
