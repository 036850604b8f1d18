/*
 * Animates a pager one page toward the edge that was reached, staying within pages 0 to
 * variantCount minus 1.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.pager.PagerState

internal suspend fun animateToAdjacentPage(
    pagerState: PagerState,
    variantCount: Int,
    atLeftEdge: Boolean,
    atRightEdge: Boolean,
) {
    // When both edges are set, moving right takes precedence if a next page exists.
    when {
        atRightEdge && pagerState.currentPage < variantCount - 1 -> {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }

        atLeftEdge && pagerState.currentPage > 0 -> {
            pagerState.animateScrollToPage(pagerState.currentPage - 1)
        }
    }
}
