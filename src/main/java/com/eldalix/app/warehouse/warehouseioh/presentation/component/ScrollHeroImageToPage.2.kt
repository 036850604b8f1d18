package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.pager.PagerState

suspend fun scrollHeroImageToPage(
    heroImageState: PagerState,
    index: Int
) {
    // Jumps straight to index without animating.
    heroImageState.scrollToPage(index)
}
