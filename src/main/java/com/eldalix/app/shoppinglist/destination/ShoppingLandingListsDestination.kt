package com.eldalix.app.shoppinglist.destination

import com.eldalix.app.core.navigation.ScreenDestination

object ShoppingLandingListsDestination : ScreenDestination {
    // Unlike the other shopping destinations, this route has no "Destination" suffix; callers
    // must match this exact text.
    override val route: String = "ShoppingLandingLists"
}
