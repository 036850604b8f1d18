/*
 * Moves a hero image pager to a page. The class animates the scroll, while the top-level function
 * jumps to the page without animation.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.pager.PagerState

internal class ScrollHeroImageToPage(
    private val heroImageState: PagerState,
    private val index: Int,
) {
    suspend operator fun invoke() = heroImageState.animateScrollToPage(index)
}

suspend fun scrollHeroImageToPage(
    heroImageState: PagerState,
    index: Int
) {
    heroImageState.scrollToPage(index)
}
