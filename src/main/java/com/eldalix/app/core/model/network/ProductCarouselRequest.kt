/*
 * Optional carousel request fields, serializable through kotlinx.serialization; each one defaults
 * to null, and productIds stays reassignable after construction.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

@Serializable
data class ProductCarouselRequest(
    val entryIdentifier: String? = null,
    val inventoryAwareListings: Boolean? = null,
    var productIds: List<String?>? = null,
) : BaseRequest()
