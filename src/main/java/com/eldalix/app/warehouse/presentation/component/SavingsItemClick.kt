/*
 * Handles a tap on a savings item by storing it as the selection, opening the item detail route
 * and then reporting the product click.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.SavingsInventoryItemDetailDestination
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

internal class SavingsItemClick(private val savingsViewModel: IOHSavingViewModel, private val navController: NavHostController) : Function1<IOHSavingItem, Unit> {
    override fun invoke(item: IOHSavingItem) {
        // The selection is set before navigating, so it is already in place when the detail route
        // is entered.
        savingsViewModel.setSelectedIOHSavingItem(item)
        navController.navigate(SavingsInventoryItemDetailDestination.route)
        savingsViewModel.reportMySavingsProductClickEvent()
    }
}
