package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Only INSTANCE exists, and the class holds no state, so every caller sees identical values.
 */
object MainAccountScreenDestination : ScreenDestination {
    override val route: String = "MainAccountScreen"
}
