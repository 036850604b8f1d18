/*
 * Jumps the pager to index instantly, without animation, from inside a coroutine.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToIndex(pagerState: PagerState, index: Int) {
    pagerState.scrollToPage(index)
}
