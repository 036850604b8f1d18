package com.eldalix.app.shop.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Navigation destination for the main Shop screen.
 *
 * @see ScreenDestination for base destination interface
 */
object MainShopScreenDestination : ScreenDestination {
    // Navigation matches this exact string, so any change must be mirrored wherever the route
    // is used.
    override val route: String = "ShopScreen"
}
