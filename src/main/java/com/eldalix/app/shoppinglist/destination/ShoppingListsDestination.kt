package com.eldalix.app.shoppinglist.destination

import com.eldalix.app.core.navigation.ScreenDestination

object ShoppingListsDestination : ScreenDestination {
    // This text is the route key, so it must stay unique among destinations.
    override val route: String = "ShoppingListsDestination"
}
