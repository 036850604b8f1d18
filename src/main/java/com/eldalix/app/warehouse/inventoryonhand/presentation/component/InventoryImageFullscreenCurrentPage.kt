package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState

/**
 * Creates a callback that reads the current page from the provided [PagerState].
 *
 * Example:
 * ```kotlin
 * val getCurrentPage = InventoryImageFullscreenCurrentPage(pagerState)
 * getCurrentPage()
 * ```
 *
 * @param heroImageState State that contains the currently visible image page.
 * @return A callback that returns the current page index.
 */
internal fun InventoryImageFullscreenCurrentPage(
    heroImageState: PagerState,
): () -> Int = { heroImageState.currentPage }
