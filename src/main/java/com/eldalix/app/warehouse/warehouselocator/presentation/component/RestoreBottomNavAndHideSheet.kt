/*
 * Makes the bottom navigation visible, calls blurMutable with a progress of 1 and white, and then
 * suspends while the modal sheet hides. Both of the first two steps run before the hide call
 * starts, so they take effect before the sheet finishes closing.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

@ExperimentalComposeUiApi
@ExperimentalMaterialApi
internal suspend fun restoreBottomNavAndHideSheet(
  bottomSheetState: ModalBottomSheetState,
  navigationEventListener: WarehouseNavigationEventListener,
  blurMutable: (progress: Float, color: Color) -> Unit
) {
  navigationEventListener.setBottomNavigationVisibility(true)
  blurMutable(1F, PalletColor.white)
  bottomSheetState.hide()
}
