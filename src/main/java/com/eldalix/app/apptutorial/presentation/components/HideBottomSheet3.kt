/*
 * Hides the given modal bottom sheet; must be called from a coroutine.
 */
package com.eldalix.app.apptutorial.presentation.components

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet3(modalSheetState: ModalBottomSheetState) {
     modalSheetState.hide()
}
