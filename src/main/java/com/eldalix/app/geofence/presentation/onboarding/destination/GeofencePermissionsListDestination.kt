package com.eldalix.app.geofence.presentation.onboarding.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Stateless singleton destination. The private constructor leaves INSTANCE as the only object.
 */
object GeofencePermissionsListDestination : ScreenDestination {
    // This literal is the navigation route key. It must stay unique and match wherever this
    // screen is registered or navigated to.
    override val route: String = "Geofencing Permissions List Screen Landing"
}
