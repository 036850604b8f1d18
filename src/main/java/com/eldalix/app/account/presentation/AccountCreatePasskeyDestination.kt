package com.eldalix.app.account.presentation

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Stateless singleton destination, so Compose can treat it as stable.
 */
object AccountCreatePasskeyDestination : ScreenDestination {
    // Navigation matches on this exact route string.
    override val route: String = "AccountCreatePasskey"
}
