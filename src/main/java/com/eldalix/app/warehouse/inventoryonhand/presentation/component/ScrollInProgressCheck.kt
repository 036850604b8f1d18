/*
 * A function object that reports, on each call, whether the wrapped ScrollState is scrolling.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.ScrollState

internal class ScrollInProgressCheck(
    private val scrollState: ScrollState,
) : () -> Boolean {
    override fun invoke(): Boolean = scrollState.isScrollInProgress
}
