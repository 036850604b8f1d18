/*
 * Restores the look used without the sheet, then dismisses the modal sheet. The blur value and
 * toolbar alpha go back to 1 and the background back to white.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun resetSheetState(
    blurState: MutableFloatState,
    backgroundState: MutableState<Color>,
    viewModel: WarehouseServiceViewModel,
    sheetState: ModalBottomSheetState
) {
    blurState.floatValue = 1f
    backgroundState.value = PalletColor.white
    viewModel.setAlphaOnToolbar(1f)
    // hide comes last because it suspends while the sheet animates away. The state writes above
    // have already applied even if the calling coroutine is cancelled during the hide.
    sheetState.hide()
}
