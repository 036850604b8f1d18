/*
 * Suspends while the pill bar animates back to a scroll offset of zero pixels.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.ScrollState

internal suspend fun scrollPillBarToStart(scrollState: ScrollState) {
    scrollState.animateScrollTo(0)
}
