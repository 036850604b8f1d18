/*
 * Hides the delete-passkey sheet, then emits the bottom-sheet delete-passkey click on the shared
 * click flow.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.material.ModalBottomSheetState
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun hideSheetAndEmitDeletePasskeyClick(
    deletePasskeyBottomSheetState: ModalBottomSheetState,
    onUiClickEventState: MutableSharedFlow<OnUiClickEvent>
) {
    deletePasskeyBottomSheetState.hide()
    // This runs only after hide() returns, so collectors receive the delete click once the sheet
    // is hidden.
    onUiClickEventState.emit(OnUiClickEvent.OnBottomSheetDeletePasskeyClickEvent)
}
