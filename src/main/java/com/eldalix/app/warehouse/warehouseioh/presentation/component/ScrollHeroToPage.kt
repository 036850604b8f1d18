/*
 * Scrolls the hero pager to the given page index without animation.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.pager.PagerState

suspend fun scrollHeroToPage(heroImageState: PagerState, index: Int) {
    heroImageState.scrollToPage(index)
}
