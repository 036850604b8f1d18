/*
 * Selects the warehouse tab first, then navigates the controller up from its current destination.
 */
package com.eldalix.app.account.presentation.ui.component

import androidx.navigation.NavHostController

import com.eldalix.app.account.presentation.TabNavigation

internal suspend fun selectWarehouseAndNavigateUp(
    tabNavigation: TabNavigation,
    navController: NavHostController
) {
    tabNavigation.selectWareHouseTab()
    navController.navigateUp()
}
