/*
 * Suspends while the given modal bottom sheet animates to its hidden state.
 */
package com.eldalix.app.apptutorial.presentation.components

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet4(modalSheetState: ModalBottomSheetState) {
    modalSheetState.hide()
}
