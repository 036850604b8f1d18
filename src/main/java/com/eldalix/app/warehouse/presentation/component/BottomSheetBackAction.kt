/*
 * Decides what a back press does on the warehouse screen. A visible bottom sheet is closed first.
 * Only when no sheet shows does the screen itself go back, either through the settings-menu
 * listener or through the navigation stack.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetBackAction(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val navController: NavHostController,
    private val blurMutable: MutableFloatState,
    private val backgroundMutable: MutableState<Color>
) : Function0<Unit> {
    override fun invoke() {
        if (modalBottomSheetState.isVisible) {
            // The hide helper is a suspend function, so it runs in the given coroutine scope, and
            // this callback returns before the sheet finishes hiding.
            coroutineScope.launch {
                hideBottomSheetAndResetToolbar(
                    blurMutable,
                    backgroundMutable,
                    warehouseServiceViewModel,
                    modalBottomSheetState
                )
            }
        } else {
            // When the view model reports that the screen was opened from the settings menu, going
            // back goes through the listener with the flags true and false instead of popping the
            // navigation stack.
            if (warehouseServiceViewModel.getIsFromSettingsMenu()) {
                warehouseNavigationEventListener.onWarehouseBackClicked(
                    true,
                    false
                )
            } else {
                navController.navigateUp()
            }
        }
    }
}
