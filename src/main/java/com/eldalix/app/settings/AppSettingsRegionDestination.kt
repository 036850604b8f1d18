package com.eldalix.app.settings

import com.eldalix.app.core.navigation.ScreenDestination

object AppSettingsRegionDestination : ScreenDestination {
    // A plain route with no argument placeholders. Arguments and deep links fall back to the
    // ScreenDestination defaults.
    override val route: String = "AppSettingsRegion"
}
