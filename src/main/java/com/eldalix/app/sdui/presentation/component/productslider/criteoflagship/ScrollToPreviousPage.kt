/*
 * Animates the pager one page back, then passes the page it landed on to onFocusChange once the
 * animation finishes.
 */
package com.eldalix.app.sdui.presentation.component.productslider.criteoflagship

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun scrollToPreviousPage(
    pagerState: PagerState,
    onFocusChange: (Int) -> Unit,
) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
    onFocusChange(pagerState.currentPage)
}
