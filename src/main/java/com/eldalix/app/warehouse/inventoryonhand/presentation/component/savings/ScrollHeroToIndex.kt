/*
 * Jumps the hero image pager straight to the given page without animating.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.pager.PagerState

suspend fun scrollHeroToIndex (
    heroImageState: PagerState,
    index: Int
) {
    heroImageState.scrollToPage(index)
}
