package com.eldalix.app.settings

import com.eldalix.app.core.navigation.ScreenDestination

object RegionProvinceDestination : ScreenDestination {
    // A fixed route with no placeholders, while arguments and deep links come from the
    // ScreenDestination defaults.
    override val route: String = "RegionProvince"
}
