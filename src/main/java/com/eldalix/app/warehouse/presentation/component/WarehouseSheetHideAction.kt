/*
 * Closes the modal sheet when invoked. It shows the bottom navigation again, resets the blur to 1f
 * with white, then hides the sheet.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.white
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class WarehouseSheetHideAction(
    private val coroutineScope: CoroutineScope,
    private val navListener: WarehouseNavigationEventListener,
    private val setBlur: (Float, Color) -> Unit,
    private val sheetState: ModalBottomSheetState,
) : Function0<Unit> {
    override fun invoke() {
        // invoke returns at once; the three steps run in order inside the launched coroutine.
        coroutineScope.launch {
            navListener.setBottomNavigationVisibility(true)
            setBlur(1f, white)
            sheetState.hide()
        }
    }
}
