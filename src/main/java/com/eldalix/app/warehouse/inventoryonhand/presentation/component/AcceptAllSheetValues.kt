/*
 * Predicate over ModalBottomSheetValue that returns true for every value, so no sheet state change
 * is ever refused.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
internal object AcceptAllSheetValues : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(ignored: ModalBottomSheetValue) = true
}
