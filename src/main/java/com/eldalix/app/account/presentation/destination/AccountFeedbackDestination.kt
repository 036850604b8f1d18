package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Stateless singleton destination. INSTANCE is the only object, so callers can compare it by
 * identity.
 */
object AccountFeedbackDestination : ScreenDestination {
    override val route: String = "AccountFeedback"
}
