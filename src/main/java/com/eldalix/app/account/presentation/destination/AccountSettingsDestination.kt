package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Stateless singleton destination reached through INSTANCE. The private constructor prevents any
 * other object.
 */
object AccountSettingsDestination : ScreenDestination {
    override val route: String = "AccountSettings"
}
