/*
 * Moves the hero pager back one page without animation, then animates the carousel preview so it
 * starts at the first item of the group of five holding the new page.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class HeroPreviousAndCarouselEffect(
    private val heroImageState: PagerState,
    private val carouselPreviewState: LazyListState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        heroImageState.scrollToPage(heroImageState.currentPage - 1)

        // Integer division groups pages in fives; going from page 5 to 4 gives group 0, so the
        // carousel moves back to item 0.
        val currentGroupIndex = heroImageState.currentPage / 5
        carouselPreviewState.animateScrollToItem(currentGroupIndex * 5)
    }
}
