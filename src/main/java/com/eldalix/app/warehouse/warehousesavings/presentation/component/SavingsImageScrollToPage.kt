/*
 * Animates the hero image pager to a page, suspending until the scroll finishes.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPage(heroImageState: PagerState, index: Int) {
    heroImageState.animateScrollToPage(index)
}
