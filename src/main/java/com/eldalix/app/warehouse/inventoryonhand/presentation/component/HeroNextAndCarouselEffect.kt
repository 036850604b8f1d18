/*
 * Moves the hero pager forward one page without animation, then animates the carousel preview so
 * it starts at the first item of the group of five holding the new page.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class HeroNextAndCarouselEffect(
    private val heroImageState: PagerState,
    private val carouselPreviewState: LazyListState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        heroImageState.scrollToPage(heroImageState.currentPage + 1)

        // The page is read after the scroll finishes, so the group comes from the new page; going
        // from page 9 to 10 gives group 2, and the carousel moves to item 10.
        val currentGroupIndex = heroImageState.currentPage / 5
        carouselPreviewState.animateScrollToItem(currentGroupIndex * 5)
    }
}
