package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode objects that omit any of
 * these fields without failing.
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
    val productId: String? = null,
)
