package com.eldalix.app.onboarding.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Navigation destination for notification permission screen
 */
object NotificationPermissionDestination : ScreenDestination {
    override val route: String = "Notification Permission Landing"
}
