package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Singleton destination. The private constructor leaves INSTANCE as the only object.
 */
object MainLicenseScreenDestination : ScreenDestination {
    override val route: String = "LicenseScreen"
}
