package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

suspend fun scrollHeroPreviousAndCarousel(
    heroImageState: PagerState,
    carouselPreviewState: LazyListState,
) {
    // This is awaited first so the carousel target reads the new currentPage: page 7 gives item 5.
    heroImageState.scrollToPage(heroImageState.currentPage - 1)
    // Snap the carousel to the first item of the group of five holding the current page
    carouselPreviewState.animateScrollToItem(heroImageState.currentPage / 5 * 5)
}
