package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

/**
 * Moves the hero back one page, then aligns the carousel to the five-preview group holding the new
 * page.
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollHeroPreviousAndCarousel(
    heroImageState: PagerState,
    carouselPreviewState: LazyListState
) {
    // Must finish before the carousel step, which reads the page this sets.
    heroImageState
        .scrollToPage(
            heroImageState.currentPage - 1
        )

    // Align the carousel to the start of the group of five previews holding the current page
    carouselPreviewState
        .animateScrollToItem(
            (heroImageState.currentPage / 5) * 5
        )
}
