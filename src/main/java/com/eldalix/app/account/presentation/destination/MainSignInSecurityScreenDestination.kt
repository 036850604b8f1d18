package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Stateless singleton. INSTANCE is the only object, since the constructor is private.
 */
object MainSignInSecurityScreenDestination : ScreenDestination {
    override val route: String = "SignInSecurityScreen"
}
