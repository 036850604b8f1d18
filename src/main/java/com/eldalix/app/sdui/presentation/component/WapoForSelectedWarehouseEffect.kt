/*
 * Publishes the selected warehouse's WAPO flag to descendant composables through a composition
 * local that holds a mutable Boolean, starting at false. The effect reads that local, watches the
 * handler's selected-warehouse state, and writes the flag only when the state is Ready; any other
 * state leaves the last value untouched.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf

import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WareHouseConfigHandlerImpl
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler

val isWapoEnabledForSelectedWarehouseState = compositionLocalOf { mutableStateOf(false) }

/**
 * Copies the WAPO flag of the selected warehouse into [isWapoEnabledForSelectedWarehouseState]
 * whenever the selected warehouse state becomes ready.
 */
@Composable
fun WapoForSelectedWarehouseEffect(warehouseConfigHandler: WarehouseConfigHandler) {
    val isWapoEnabledForWarehouseState = isWapoEnabledForSelectedWarehouseState.current
    val selectedWH = warehouseConfigHandler.selectedWareHouseState
    // Keying on the current state value restarts the coroutine whenever the handler swaps in a new
    // state object, such as Ready replacing a loading state.
    LaunchedEffect(selectedWH.value) {
        // Copying into a local val lets the Ready check smart-cast, which a repeated property read
        // would not allow.
        val selectedWarehouseState = selectedWH.value
        if (selectedWarehouseState is WareHouseConfigHandlerImpl.SelectedWareHouseState.Ready) {
            isWapoEnabledForWarehouseState.value = selectedWarehouseState.isWapoEnabledForSelectedWarehouse
        }
    }
}
