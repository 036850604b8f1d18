package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Only INSTANCE exists, since the constructor is private.
 */
object AccountSavingsDestination : ScreenDestination {
    override val route: String = "AccountSavings"
}
