/*
 * Copies store state updates into the view model: the default delivery code, region and province
 * are stored directly, a configuration refresh reloads warehouse hours, and a default-warehouse
 * update may send the view model's own home warehouse back to the store. The shared IntRef counts
 * those resends, and observers that hold the same reference share one count, which caps them at
 * three. Any other state type is ignored.
 */
package com.eldalix.app.warehouse.storeselector.presentation.ui

import com.eldalix.app.model.warehouse.isBDorHS
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.statemanagement.locale.LocaleState
import com.eldalix.app.statemanagement.warehouse.WarehouseAndDeliveryAction
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import kotlin.jvm.internal.Ref

/**
 * Observer for warehouse-related state changes.
 */
class WarehouseStateObserver(
    private val viewModel: WarehouseDeliveryCodeSelectionViewModel,
    private val warehouseUpdateCount: Ref.IntRef
) : com.eldalix.app.core.statemanagement.state.Observer<WarehouseDeliveryCodeSelectorState> {

    override fun onUpdate(state: com.eldalix.app.core.statemanagement.state.State) {
        when (state) {
            is WarehouseDeliveryCodeSelectorState.DefaultWarehouse -> {
                val webViewHomeWarehouse = viewModel.preferredWebViewWarehouse(
                    state.defaultWarehouse
                )
                // All four checks must pass: both ids are known (not -1), they differ, and fewer
                // than three resends have happened. Example: home id 12, web view id 40, count 2,
                // so the count becomes 3 and the action is sent; a later mismatch with count 3 is
                // skipped, which bounds how often the view model overrides the store.
                if (webViewHomeWarehouse.warehouseId != -1 &&
                    viewModel._homeWarehouse.value.warehouseId != -1 &&
                    viewModel._homeWarehouse.value.warehouseId != webViewHomeWarehouse.warehouseId &&
                    warehouseUpdateCount.element < 3
                ) {
                    warehouseUpdateCount.element++
                    viewModel._homeWarehouseChange.value = viewModel._homeWarehouse.value

                    // The view model's home warehouse, not the incoming default, is dispatched; a
                    // missing name or territory falls back to " -- ", a missing id to -1 and a
                    // missing country to an empty string.
                    viewModel.store.dispatch(
                        WarehouseAndDeliveryAction.WAREHOUSE(
                            viewModel._homeWarehouse.value.name ?: " -- ",
                            viewModel._homeWarehouse.value.warehouseId ?: -1,
                            viewModel._homeWarehouse.value.address?.territory ?: " -- ",
                            viewModel._homeWarehouse.value.address?.countryName ?: "",
                            viewModel._homeWarehouse.value.isBDorHS()
                        )
                    )
                }
            }

            is WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode -> {
                // The system default is saved first and then copied into both the current and the
                // updated delivery code, so all three start with the same value.
                viewModel.systemDefaultDeliveryCode = state.deliveryCode
                viewModel._deliveryCode.value = viewModel.systemDefaultDeliveryCode
                viewModel.updatedDeliveryCode.value = state.deliveryCode
            }

            is LocaleState.Region -> {
                viewModel.region = state.deviceRegion
            }

            is LocaleState.Province -> {
                viewModel.province = state.deviceProvince
            }

            is ConfigurationState -> {
                // Configuration updates without the refresh flag change nothing.
                if (state.isRefresh) {
                    viewModel.refreshWarehouseHours()
                }
            }
        }
    }
}
