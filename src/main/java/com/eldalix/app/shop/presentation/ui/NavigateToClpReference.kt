package com.eldalix.app.shop.presentation.ui

/**
 * Exposes the four-parameter navigateToClp as a three-argument function; a receiver that is not a
 * ShopFragment makes invoke throw ClassCastException.
 */
internal class NavigateToClpReference(private val receiver: Any?) :
    Function3<String, String, Boolean, Unit> {
    // The fourth parameter of navigateToClp keeps its default value
    override fun invoke(p1: String, p2: String, p3: Boolean) {
        (this.receiver as ShopFragment).navigateToClp(p1, p2, p3)
        return
    }
}
