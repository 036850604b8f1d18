/*
 * Jumps the pager to the given page without animation, suspending until it arrives.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPage(
    pagerState: PagerState,
    initialPagerState: Int,
) {
    pagerState.scrollToPage(initialPagerState)
}
