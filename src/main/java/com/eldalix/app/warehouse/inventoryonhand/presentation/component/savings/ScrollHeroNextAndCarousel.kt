package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

/**
 * Moves the hero forward one page, then aligns the carousel. For example, landing on page 7
 * scrolls it to item 5.
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollHeroNextAndCarousel(
    heroImageState: PagerState,
    carouselPreviewState: LazyListState
) {
    heroImageState
        .scrollToPage(
            heroImageState.currentPage + 1
        )

    // Align the carousel to the start of the group of five previews holding the current page
    carouselPreviewState
        .animateScrollToItem(
            (heroImageState.currentPage / 5) * 5
        )
}
