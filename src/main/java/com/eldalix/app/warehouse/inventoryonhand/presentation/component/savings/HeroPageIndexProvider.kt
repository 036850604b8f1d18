package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.pager.PagerState

/**
 * Provides the current page index from a pager state.
 */
internal class HeroPageIndexProvider(private val heroImageState: PagerState) :
    () -> Int {
    /**
     * Reads currentPage on every call, so callers always get the latest page.
     */
    override fun invoke(): Int = heroImageState.currentPage
}
