package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Scroll HeroImage forward to next image and sync Carousel
 */
private class ScrollHeroForwardAndSyncCarousel(
    private val heroImageState: PagerState,
    private val carouselPreviewState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Scroll HeroImage forward to next image and sync Carousel
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        heroImageState.scrollToPage(heroImageState.currentPage + 1)
        // currentPage is read after the jump, and integer division snaps to the group start: page
        // 9 gives item 5, page 10 gives item 10.
        carouselPreviewState.animateScrollToItem((heroImageState.currentPage / 5) * 5)
    }
}
