/*
 * Forwards beacon callbacks from server-driven native components to the category landing view
 * model without any processing of its own. The view and click callbacks for a provider call the
 * same view model method with the same URL, so they are no longer told apart after this point. The
 * video callback shares that method with its provider's view and click callbacks.
 */
package com.eldalix.app.categorylanding.presentation.ui.handler

import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler

class CategoryLandingBeaconHandlerImpl(
    private val categoryLandingViewModel: CategoryLandingViewModel
) : NativeComponentBeaconHandler {
    override fun onTriggerAdbutlerViewBeacon(url: String) {
        categoryLandingViewModel.triggerAdbutlerBeacon(url)
    }

    override fun onTriggerAdbutlerClickBeacon(url: String) {
        categoryLandingViewModel.triggerAdbutlerBeacon(url)
    }

    override fun onTriggerCriteoViewBeacon(url: String) {
        categoryLandingViewModel.triggerCriteoBeacon(url)
    }

    override fun onTriggerCriteoClickBeacon(url: String) {
        categoryLandingViewModel.triggerCriteoBeacon(url)
    }

    override fun onTriggerCriteoVideoBeacon(url: String) {
        categoryLandingViewModel.triggerCriteoBeacon(url)
    }

    /**
     * Passes quantity, price, product ID and page UID unchanged to the view model's overload of
     * the beacon trigger that takes these values.
     */
    override fun onTriggerAddToCartCriteoBeacon(
        quantity: Int,
        price: String,
        productId: String,
        pageUid: String
    ) {
        categoryLandingViewModel.triggerCriteoBeacon(
            quantity, price, productId, pageUid
        )
    }
}
