/*
 * Grid column counts: three in portrait and six in landscape.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

internal object Constants {
    const val PORTRAIT_COLUMNS = 3
    const val LANDSCAPE_COLUMNS = 6
}
