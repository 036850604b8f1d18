package com.eldalix.app.warehouse.warehousemain.presentation

import androidx.navigation.NavHostController
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

/**
 * Navigation events the warehouse screens hand to their host (MainActivity). The members with a body
 * are sheet events that the host may leave alone.
 */
interface WarehouseNavigationEventListener {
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

    fun observeWarehouseResetTab(
        navController: NavHostController,
        viewModel: WarehouseMapViewModel
    )

    fun serviceBottomSheetOpenOrCloseEvent(event: String) {}

    fun onEventVisibleSheetClose() {}

    fun onServiceButtonClicked(viewModel: WarehouseServiceViewModel, buttonClick: String) {}
}
