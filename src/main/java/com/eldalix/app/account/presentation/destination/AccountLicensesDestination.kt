package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * One shared INSTANCE with no state. Arguments and deep links fall through to the
 * ScreenDestination defaults.
 */
object AccountLicensesDestination : ScreenDestination {
    /**
     * This constant is what getRoute returns. It is a different string from the "LicenseScreen"
     * route of MainLicenseScreenDestination.
     */
    override val route: String = "AccountLicenses"
}
