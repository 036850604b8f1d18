/*
 * Each invoke returns a new mutable Compose state holding false; composition that reads it
 * recomposes when it changes.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object WarehouseToolsIsShowRoomLocationState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
