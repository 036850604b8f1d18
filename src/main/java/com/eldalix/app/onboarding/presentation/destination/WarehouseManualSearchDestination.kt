package com.eldalix.app.onboarding.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Singleton screen destination. The constructor is private, so INSTANCE is the only object of this
 * type.
 */
object WarehouseManualSearchDestination : ScreenDestination {
    override val route: String = "Warehouse Manual Search"
}
