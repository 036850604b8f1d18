/*
 * Declares the callbacks through which warehouse screens ask an implementing host for tab loading,
 * bottom-bar visibility, back and close handling, and tab-reset observation.
 */
package com.eldalix.app.warehouse.presentation

import androidx.navigation.NavHostController
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel

interface WarehouseNavigationEventListener {
    /**
     * Callers may omit the last two flags, which then are false; overriding implementations cannot
     * change these defaults.
     */
    fun loadServicesInTab(
        tab: String,
        feature: String,
        name: String,
        url: String,
        isFromWarehouseSelector: Boolean = false,
        useNative: Boolean = false
    )

    fun setBottomNavigationVisibility(shouldShow: Boolean)
    fun onCloseWarehouseToExplore()
    fun onWarehouseBackClicked(
        isFromSettingsMenu: Boolean,
        isFromNotification: Boolean
    )

    /**
     * Receives the navigation controller together with the map view model.
     */
    fun observeWarehouseResetTab(
        navController: NavHostController,
        viewModel: WarehouseMapViewModel
    )
}
