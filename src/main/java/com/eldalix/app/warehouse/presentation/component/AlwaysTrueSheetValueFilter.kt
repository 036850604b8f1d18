package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetValue

/**
 * Represents an action that always returns true regardless of the given [ModalBottomSheetValue].
 */
internal object AlwaysTrueSheetValueFilter : Function1<ModalBottomSheetValue, Boolean> {
    /**
     * Returns true for every ModalBottomSheetValue, whether Hidden, Expanded or HalfExpanded.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean = true
}
