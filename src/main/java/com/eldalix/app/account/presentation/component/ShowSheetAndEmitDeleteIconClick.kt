/*
 * Shows the delete-passkey sheet, then emits the delete-icon analytics event on the shared click
 * flow.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.material.ModalBottomSheetState
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun showSheetAndEmitDeleteIconClick(
    deletePasskeyBottomSheetState: ModalBottomSheetState,
    onUiClickEventState: MutableSharedFlow<OnUiClickEvent>
) {
    deletePasskeyBottomSheetState.show()
    // This runs only after show() returns, so collectors receive the event once the sheet is
    // shown.
    onUiClickEventState.emit(OnUiClickEvent.OnPasskeyAnalyticsDeleteIconClickEvent)
}
