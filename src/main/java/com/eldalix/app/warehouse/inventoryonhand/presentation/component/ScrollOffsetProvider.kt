/*
 * Reads the scroll state's current position anew on each call.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.ScrollState

internal class ScrollOffsetProvider(
    private val scrollState: ScrollState,
) : () -> Int {
    override fun invoke(): Int = scrollState.value
}
