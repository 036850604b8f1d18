package com.eldalix.app.shop.presentation.ui

/**
 * Exposes the four-parameter navigateToClp as a three-argument function; a receiver that is not a
 * ShopFragment makes invoke throw ClassCastException.
 */
internal class NavigateToClpReference(private val receiver: Any?) :
    Function3<String, String, Boolean, Unit> {
    // The fourth parameter of navigateToClp keeps its default value
    override fun invoke(categoryId: String, title: String, isTopLevel: Boolean) {
        (this.receiver as ShopFragment).navigateToClp(categoryId, title, isTopLevel)
        return
    }
}
