package com.eldalix.app.dmc.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Stateless singleton with no arguments or deep links beyond the interface defaults, so navigating
 * needs only the route.
 */
object PaymentErrorScreenDestination : ScreenDestination {
    // A literal rather than the class name at runtime, so renaming the class leaves the route
    // unchanged. It must stay unique in the nav graph.
    override val route: String = "PaymentErrorScreenDestination"
}
