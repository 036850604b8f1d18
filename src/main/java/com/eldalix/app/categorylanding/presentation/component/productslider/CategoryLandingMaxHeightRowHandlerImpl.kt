/*
 * Adapts CategoryLandingViewModel to the MaxHeightRowHandler interface by forwarding every call
 * with its arguments unchanged. The handler keeps no state of its own, so all row heights live in
 * the view model, keyed by uid and orientation.
 */
package com.eldalix.app.categorylanding.presentation.component.productslider

import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel
import com.eldalix.app.sdui.presentation.component.productslider.MaxHeightRowHandler

class CategoryLandingMaxHeightRowHandlerImpl(
    private val categoryLandingViewModel: CategoryLandingViewModel
) : MaxHeightRowHandler {

    override fun clearMaxRowHeight() {
        categoryLandingViewModel.clearMaxRowHeight()
    }

    /**
     * Whether the stored height is actually cleared for this uid, hash and orientation is decided
     * by the view model, not here.
     */
    override fun clearMaxRowHeightWhenListUpdated(
        uid: String,
        hashCode: Int,
        isPortrait: Boolean
    ) {
        categoryLandingViewModel.clearMaxRowHeightWhenListUpdated(uid, hashCode, isPortrait)
    }

    override fun getMaxRowHeight(uid: String, isPortrait: Boolean): Int =
        categoryLandingViewModel.getMaxRowHeight(uid, isPortrait)

    override fun setMaxRowHeight(uid: String, maxHeight: Int, isPortrait: Boolean) {
        categoryLandingViewModel.setMaxRowHeight(uid, maxHeight, isPortrait)
    }
}
