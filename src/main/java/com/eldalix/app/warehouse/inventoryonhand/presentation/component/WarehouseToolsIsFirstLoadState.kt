/*
 * Each call returns a fresh observable Boolean state starting at false, so callers never share one
 * instance.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object WarehouseToolsIsFirstLoadState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
