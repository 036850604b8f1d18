package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls the hero image pager to the specified page.
 */
suspend fun scrollHeroImageToPage(
    heroImageState: PagerState,
    index: Int
) {
    // Jumps straight to the page with no animation, suspending until done.
    heroImageState.scrollToPage(index)
}
