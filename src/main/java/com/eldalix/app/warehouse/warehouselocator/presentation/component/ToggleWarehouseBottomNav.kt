/*
 * This is a thin suspending alias. It forwards all three arguments, unaltered, to toggleBottomNav
 * and returns the same value. Any change in behaviour therefore belongs in toggleBottomNav.
 * Callers inherit both experimental opt-in requirements.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

@ExperimentalComposeUiApi
@ExperimentalMaterialApi
internal suspend fun toggleWarehouseBottomNav(
  bottomSheetState: ModalBottomSheetState,
  navigationEventListener: WarehouseNavigationEventListener,
  blurMutable: (progress: Float, color: Color) -> Unit
) = toggleBottomNav(
  modalBottomSheetState = bottomSheetState, warehouseNavigationEventListener = navigationEventListener,
  blurMutable = blurMutable
)
