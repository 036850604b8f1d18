/*
 * Click handler for the scan-again button on the invalid-barcode sheet: it reports an analytics
 * event, then hides the sheet in a coroutine.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ScanAgainSheetAction(
    private val onAnalyticsEvents: (BarcodeAnalyticsEvents) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        onAnalyticsEvents(
            BarcodeAnalyticsEvents.InvalidBarcodeScanAgainButtonEvent
        )

        // hide() suspends, so it is launched in the supplied scope. The event is sent first and
        // synchronously, before the sheet starts closing.
        scope.launch { HideSheetCoroutine(sheetState)() }
    }
}
