/*
 * Hides the given modal bottom sheet, suspending the caller until it is hidden.
 */
package com.eldalix.app.apptutorial.presentation.components

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet2(modalSheetState: ModalBottomSheetState) {
     modalSheetState.hide()
}
