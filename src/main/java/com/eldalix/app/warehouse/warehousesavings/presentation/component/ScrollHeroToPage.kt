/*
 * Jumps the hero pager to a page without animating or moving the carousel.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollHeroToPage(heroImageState: PagerState, page: Int) {
    heroImageState.scrollToPage(page)
}
