package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Singleton with no instance state. Every reference resolves to INSTANCE.
 */
object MembershipDetailDestination : ScreenDestination {
    override val route: String = "MembershipDetailScreen"
}
