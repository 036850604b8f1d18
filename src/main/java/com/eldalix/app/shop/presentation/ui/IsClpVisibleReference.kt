/*
 * Exposes ShopFragment.isClpVisible as a function from a URL string to a Boolean.
 */
package com.eldalix.app.shop.presentation.ui

internal class IsClpVisibleReference(private val receiver: Any?) :
    Function1<String, Boolean> {
    /**
     * The cast fails unless receiver is a ShopFragment.
     */
    override fun invoke(url: String): Boolean = (this.receiver as ShopFragment).isClpVisible(url)
}
