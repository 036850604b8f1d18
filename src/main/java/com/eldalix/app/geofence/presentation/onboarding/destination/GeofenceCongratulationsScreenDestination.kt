package com.eldalix.app.geofence.presentation.onboarding.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Stateless singleton destination. The private constructor leaves INSTANCE as the only object of
 * this class.
 */
object GeofenceCongratulationsScreenDestination : ScreenDestination {
    // This literal is the navigation route key. Renaming it breaks any registration or
    // navigation call that uses the same string.
    override val route: String = "Geofencing Congratulations Screen Landing"
}
