package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Singleton destination with no fields beyond INSTANCE and $stable, so every reference sees the
 * same object.
 */
object AccountRewardsDestination : ScreenDestination {
    override val route: String = "AccountRewards"
}
