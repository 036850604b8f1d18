/*
 * Moves the hero pager back one page, then scrolls the preview carousel to the start of that
 * page's group of five.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Scroll HeroImage back and sync Carousel
 */
private class ScrollHeroBackAndSyncCarousel(
    private val heroImageState: PagerState,
    private val carouselPreviewState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Scroll HeroImage back and sync Carousel
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        heroImageState.scrollToPage(heroImageState.currentPage - 1)
        // currentPage is read after the jump, so landing on page 7 brings the carousel to item 5.
        carouselPreviewState.animateScrollToItem((heroImageState.currentPage / 5) * 5)
    }
}
