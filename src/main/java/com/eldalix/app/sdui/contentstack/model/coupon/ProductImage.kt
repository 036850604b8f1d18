/*
 * Serializable model of an optional image url, mutable after decoding, null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.coupon

import kotlinx.serialization.Serializable

@Serializable
data class ProductImage (
    var url: String? = null
)
