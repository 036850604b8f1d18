/*
 * Serializable delivery message text plus optional link; with default decoding every key must be
 * present, though link values may be null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryMessage(
    val message: String,
    val linkTitle: String?,
    val linkAddress: String?
)
