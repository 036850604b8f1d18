/*
 * Keeps the current page inside 0..itemCount-1 and returns 0 for an empty list, so with 3 items
 * page 5 becomes 2.
 */
package com.eldalix.app.sdui.presentation.component.productslider.ext

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
fun PagerState.safeCurrentPage(itemCount: Int): Int =
    if (itemCount <= 0) 0 else currentPage.coerceIn(0, itemCount - 1)
