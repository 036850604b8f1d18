package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Stateless singleton. The private constructor means INSTANCE is the only object.
 */
object AccountRegionDestination : ScreenDestination {
    override val route: String = "AccountRegionSettings"
}
