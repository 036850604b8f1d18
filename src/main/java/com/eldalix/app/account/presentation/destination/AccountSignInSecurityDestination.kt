package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Singleton destination. INSTANCE is the only object because the constructor is private.
 */
object AccountSignInSecurityDestination : ScreenDestination {
    /**
     * getRoute returns this constant. It differs from the "SignInSecurityScreen" route of
     * MainSignInSecurityScreenDestination, so the two destinations do not share a route.
     */
    override val route: String = "AccountSignInSecurity"
}
