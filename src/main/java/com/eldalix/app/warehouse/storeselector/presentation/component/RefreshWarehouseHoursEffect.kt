/*
 * Delegates straight to the selector view model's warehouse-hours refresh, with no other logic.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel

fun refreshWarehouseHoursEffect(selectorViewModel: WarehouseDeliveryCodeSelectionViewModel) {
    selectorViewModel.refreshWarehouseHours()
}
