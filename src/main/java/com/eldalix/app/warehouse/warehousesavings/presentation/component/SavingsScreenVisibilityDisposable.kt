/*
 * When the Compose effect returning this is disposed, tells the view model the savings screen is
 * no longer visible.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

internal class SavingsScreenVisibilityDisposable(
    private val savingsViewModel: IOHSavingViewModel
) : DisposableEffectResult {
    override fun dispose() {
        savingsViewModel.updateSavingsScreenVisibility(false)
    }
}
