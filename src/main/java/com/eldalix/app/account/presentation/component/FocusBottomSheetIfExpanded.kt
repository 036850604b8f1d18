/*
 * Requests focus for the delete-passkey sheet only once it is visible and fully settled.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusRequester

@OptIn(ExperimentalMaterialApi::class)
fun focusBottomSheetIfExpanded(
    deletePasskeyBottomSheetState: ModalBottomSheetState,
    bottomSheetFocusRequester: FocusRequester
) {
    // A progress of 1f means the sheet is not mid-animation, so a partly shown sheet gets no focus
    // request.
    if (deletePasskeyBottomSheetState.isVisible && deletePasskeyBottomSheetState.progress == 1f) {
        bottomSheetFocusRequester.requestFocus()
    }
}
