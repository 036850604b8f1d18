/*
 * Boolean provider that reads isScrollInProgress on each invoke, so callers always get the current
 * scrolling status.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.ScrollState

private class ScrollInProgressCheck(
    private val scrollState: ScrollState,
) : () -> Boolean {
    override fun invoke(): Boolean = scrollState.isScrollInProgress
}
