/*
 * Hides the given modal bottom sheet, returning once the hide animation completes.
 */
package com.eldalix.app.apptutorial.presentation.components

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet5(modalSheetState: ModalBottomSheetState) {
    modalSheetState.hide()
}
