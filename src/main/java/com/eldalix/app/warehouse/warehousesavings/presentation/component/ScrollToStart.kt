/*
 * Suspends while animating the scroll position back to zero.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.ScrollState

internal suspend fun scrollToStart(scrollState: ScrollState) {
    scrollState.animateScrollTo(0)
}
