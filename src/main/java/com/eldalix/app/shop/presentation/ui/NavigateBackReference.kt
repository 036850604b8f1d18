/*
 * Exposes ShopFragment.navigateBack as a no-argument callback.
 */
package com.eldalix.app.shop.presentation.ui

internal class NavigateBackReference(private val receiver: Any?) :
    Function0<Unit> {
    /**
     * The cast inside fails unless receiver is a ShopFragment.
     */
    override fun invoke() {
        (this.receiver as ShopFragment).navigateBack()
        return
    }
}
