/*
 * Handles the see-all savings button by asking the tools view model to open the savings screen,
 * showing the bottom navigation bar and reporting the click.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

internal class SavingsSeeAllClick(
    private val warehouseToolsViewModel: WarehouseToolsViewModel,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val savingsViewModel: IOHSavingViewModel
) : Function0<Unit> {
    override fun invoke() {
        warehouseToolsViewModel.navigateToSavingsScreen()
        warehouseNavigationEventListener.setBottomNavigationVisibility(true)
        savingsViewModel.reportSeeAllSavingsButtonClick()
    }
}
