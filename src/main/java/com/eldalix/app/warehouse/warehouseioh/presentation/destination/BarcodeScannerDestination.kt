package com.eldalix.app.warehouse.warehouseioh.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * The inventory barcode scanner; the route, space included, is the navigation key.
 */
object BarcodeScannerDestination : ScreenDestination {
    override val route: String = "Barcode Scanner"
}
