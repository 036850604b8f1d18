package com.eldalix.app.shoppinglist.destination

import com.eldalix.app.core.navigation.ScreenDestination

object ShoppingAddListDestination : ScreenDestination {
    // This text is the route key, so it must stay unique among destinations.
    override val route: String = "ShoppingAddListDestination"
}
