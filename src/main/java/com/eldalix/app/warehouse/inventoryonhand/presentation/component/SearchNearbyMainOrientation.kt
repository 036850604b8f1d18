/*
 * A supplier that reads orientation from the held Configuration on each invoke, returning values
 * such as ORIENTATION_PORTRAIT.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.content.res.Configuration

private class SearchNearbyMainOrientation(
    private val configuration: Configuration,
) : Function0<Int> {
    override fun invoke(): Int {
        return configuration.orientation
    }
}
