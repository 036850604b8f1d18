/*
 * Satisfies the NativeComponentBeaconHandler contract for shop menu components with empty
 * overrides, so view, click, video and add-to-cart beacon calls have no effect.
 */
package com.eldalix.app.shop.presentation

import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler

/**
 * Native beacon handler for shop menu components. All beacons are ignored.
 */
class ShopMenuBeaconHandlerImpl : NativeComponentBeaconHandler {

    override fun onTriggerAdbutlerViewBeacon(url: String) {
    }

    override fun onTriggerAdbutlerClickBeacon(url: String) {
    }

    override fun onTriggerCriteoViewBeacon(url: String) {
    }

    override fun onTriggerCriteoClickBeacon(url: String) {
    }

    override fun onTriggerCriteoVideoBeacon(url: String) {
    }

    /**
     * Quantity, price, product ID and page UID are received but not forwarded anywhere.
     */
    override fun onTriggerAddToCartCriteoBeacon(
        quantity: Int,
        price: String,
        productId: String,
        pageUid: String,
    ) {
    }
}
