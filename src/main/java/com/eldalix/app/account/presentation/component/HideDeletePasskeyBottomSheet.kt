/*
 * Suspends until the delete-passkey sheet has hidden, with no visibility check first.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.material.ModalBottomSheetState

suspend fun hideDeletePasskeyBottomSheet(deletePasskeyBottomSheetState: ModalBottomSheetState) {
    deletePasskeyBottomSheetState.hide()
}
