/*
 * Jumps the hero pager straight to a page without animating.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.pager.PagerState

suspend fun scrollHeroImageToPage(heroImageState: PagerState, index: Int) {
    heroImageState.scrollToPage(index)
}
