/*
 * Hides the delete-passkey sheet only when it is visible; an already hidden sheet is left alone
 * and the call returns at once.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.material.ModalBottomSheetState

suspend fun hideDeletePasskeyBottomSheetIfVisible(deletePasskeyBottomSheetState: ModalBottomSheetState) {
    if (deletePasskeyBottomSheetState.isVisible) {
        deletePasskeyBottomSheetState.hide()
    }
}
