package com.eldalix.app.savings.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * A stateless singleton; every caller shares INSTANCE, and the private constructor prevents other
 * copies.
 */
object SavingsOfferDestination : ScreenDestination {
    // The route contains a space. Navigation calls must use this exact string, and it has no
    // argument placeholders.
    override val route: String = "SavingsOffer Screen"
}
