package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Singleton destination. The private constructor leaves INSTANCE as the only object of this class.
 */
object AccountInboxDestination : ScreenDestination {
    /**
     * getRoute returns this constant unchanged, so editing this value changes the route every
     * caller gets.
     */
    override val route: String = "AccountInbox"
}
