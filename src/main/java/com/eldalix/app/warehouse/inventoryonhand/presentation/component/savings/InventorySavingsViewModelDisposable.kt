/*
 * Cleanup result for a Compose DisposableEffect. On dispose, it tells the savings view model that
 * the savings screen is no longer visible.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.DisposableEffectResult
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

class InventorySavingsViewModelDisposable(
    private val savingsViewModel: IOHSavingViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        savingsViewModel.updateSavingsScreenVisibility(false)
    }
}
