package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One product of a native ad (the "products" of its costco_native_json): the id the home then asks
 * the product carousel for (nativehome's CarouselResponseCollector).
 */
@Serializable
data class Products(
    @SerialName("product_id") val productId: String? = null,
)
