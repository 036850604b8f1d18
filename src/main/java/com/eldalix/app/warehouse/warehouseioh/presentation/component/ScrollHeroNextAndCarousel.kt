package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

suspend fun scrollHeroNextAndCarousel(
    heroImageState: PagerState,
    carouselPreviewState: LazyListState,
) {
    // This is awaited first so the carousel target reads the new currentPage: page 10 gives item
    // 10.
    heroImageState.scrollToPage(heroImageState.currentPage + 1)
    // Snap the carousel to the first item of the group of five holding the current page
    carouselPreviewState.animateScrollToItem(heroImageState.currentPage / 5 * 5)
}
