/*
 * Holds a pager state and a page index, and animates the pager to that page when run.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState

internal class ScrollToHeroPageAction(
    private val heroImageState: PagerState,
    private val index: Int,
) {
    suspend fun run() {
        heroImageState.animateScrollToPage(index)
    }
}
