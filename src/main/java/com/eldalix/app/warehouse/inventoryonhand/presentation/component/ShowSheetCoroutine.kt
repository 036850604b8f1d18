/*
 * Callable wrapper that suspends while the sheet opens; it is the counterpart of
 * HideSheetCoroutine and is launched by ScanSheetShowAction.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal class ShowSheetCoroutine(private val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.show()
    }
}
