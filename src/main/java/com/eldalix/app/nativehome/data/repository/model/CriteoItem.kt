/*
 * Describes one serializable product record: its identifiers, details and beacon strings for load,
 * view, click, basket and wishlist events.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so decoding accepts input that omits any of them.
 */
@Serializable
data class CriteoItem(
    val onBasketChangeBeacon: String? = null,
    val onClickBeacon: String? = null,
    val onLoadBeacon: String? = null,
    val onViewBeacon: String? = null,
    val onWishlistBeacon: String? = null,
    val parentSKU: String? = null,
    val productDetails: ProductItems? = null,
    val productId: String? = null
)
