/*
 * Hides the given modal bottom sheet, suspending until its hide animation finishes.
 */
package com.eldalix.app.apptutorial.presentation.components

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet1(modalSheetState: ModalBottomSheetState) {
    modalSheetState.hide()
}
