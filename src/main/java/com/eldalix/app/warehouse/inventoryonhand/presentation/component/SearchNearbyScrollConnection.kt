/*
 * Observes nested scrolls after the list has consumed them and shows or hides the top bar through
 * the view model. It returns Offset.Zero, so it takes no scroll from the chain.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.content.res.Configuration
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel

internal class SearchNearbyScrollConnection(
    private val inventory: SearchInventoryViewModel,
    private val orientation: MutableIntState,
) : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Offsets are in pixels. Downward moves between -15 and 0 change nothing. In portrait a
        // downward scroll keeps the bar shown, so consumed.y = -20 gives
        // hideTopBarOnScroll(false).
        if (consumed.y < -15) { // Scroll Down
            if (orientation.intValue == Configuration.ORIENTATION_LANDSCAPE) {
                inventory.hideTopBarOnScroll(true)
            } else {
                inventory.hideTopBarOnScroll(false)
            }
        } else if (consumed.y > 0) { // Scroll Up
            inventory.hideTopBarOnScroll(false)
        }
        return Offset.Zero
    }
}
