/*
 * Plain click handler that opens the modal bottom sheet by launching ShowSheetCoroutine, because
 * show() suspends.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ScanSheetShowAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // invoke returns at once, and the sheet then animates open in the scope.
        scope.launch {
            ShowSheetCoroutine(sheetState)()
        }
    }
}
