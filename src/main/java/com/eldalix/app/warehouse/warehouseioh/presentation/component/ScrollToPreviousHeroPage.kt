package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPreviousHeroPage(
    heroImageState: PagerState,
    carouselPreviewState: LazyListState
) {
    // Runs first, so the currentPage read below is already the new page; e.g. moving from 5 to 4
    // brings the previews to item 0.
    heroImageState.scrollToPage(heroImageState.currentPage - 1)
    // Preview thumbnails are shown in groups of 5; scroll to the start of the current group
    carouselPreviewState.animateScrollToItem(
        index = (heroImageState.currentPage / 5)
                * 5
    )
}
