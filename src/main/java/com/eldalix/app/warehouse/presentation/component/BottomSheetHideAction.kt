/*
 * Closes the modal bottom sheet after putting the toolbar state back: the blur value is set to 1,
 * the background to white and the toolbar alpha to 1.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

internal suspend fun hideBottomSheetAndResetToolbar(
    blurMutable: MutableFloatState,
    backgroundMutable: MutableState<Color>,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    blurMutable.floatValue = 1f
    backgroundMutable.value = white
    warehouseServiceViewModel.setAlphaOnToolbar(1f)
    // The state writes above happen before hide() suspends for the sheet animation, so the toolbar
    // is restored before the sheet has fully closed.
    modalBottomSheetState.hide()
}
