/*
 * A click handler that launches an animated move to the next page in the given scope. It returns
 * true at once, before the scroll finishes.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToNextPageOnClick(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Boolean {
    override fun invoke() = true.also {
        coroutineScope.launch { scrollToNextPage(pagerState) }
    }
}
