package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

internal suspend fun heroNextAndCarouselScroll(
    heroImageState: PagerState,
    carouselPreviewState: LazyListState
){
    // Awaited first so the group below uses the new page; e.g. page 9 to 10 moves the carousel to
    // item 10.
    heroImageState.scrollToPage(heroImageState.currentPage + 1)
    // Keep the preview carousel on the first item of the current group of five
    carouselPreviewState.animateScrollToItem(heroImageState.currentPage / 5 * 5)
}
