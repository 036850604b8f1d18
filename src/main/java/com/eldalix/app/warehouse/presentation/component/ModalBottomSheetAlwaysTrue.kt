/*
 * Bottom-sheet change confirmation that accepts every target value, so no sheet state transition
 * is ever rejected.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
private object ModalBottomSheetAlwaysTrue : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(sheetValue: ModalBottomSheetValue): Boolean = true
}
