/*
 * Declares the navigation destination for the barcode scanner screen, with a fixed route string
 * that contains a space.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

object BarcodeScannerDestination : ScreenDestination {
    override val route: String
        get() = "Barcode Scanner"
}
