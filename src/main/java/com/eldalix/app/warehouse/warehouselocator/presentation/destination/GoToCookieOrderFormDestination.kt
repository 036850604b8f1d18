package com.eldalix.app.warehouse.warehouselocator.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Navigation destination for the Cookie Order Form screen.
 */
object GoToCookieOrderFormDestination : ScreenDestination {
    override val route: String = "CookieOrderForm"
}
