/*
 * Callable that sets the map view model's location prompt flag to false, dismissing the prompt.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel

class LocationServiceDismissAction(
    private val viewModel: WarehouseMapViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.locationServiceEnablePromptState = false
    }
}
