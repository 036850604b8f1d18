/*
 * Holds the inputs for one serializable request (ad and carousel sub-requests plus location, image
 * and locale settings), each with a default so any subset can be given.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * adobeProductMultiItemRequest is serialized under the name adobeProductSliderRequest, while
 * criteoRequest, warehouseNumber and zipcode stay mutable after construction.
 */
@Serializable
data class BffRequest(
    val adbutlerRequest: AdbutlerRequest? = null,
    var criteoRequest: CriteoRequest? = null,
    val productCarouselRequest: List<ProductCarouselRequest>? = null,
    var warehouseNumber: String? = null,
    var zipcode: String? = null,
    val productUrlHost: String? = null,
    val imageProfileId: String? = null,
    val imageRecipe: String? = null,
    val locale : String? = null,
    val imagePath : String? = null,
    val channel : String? = null,
    @SerialName(value = "adobeProductSliderRequest")
    val adobeProductMultiItemRequest: List<ProductCarouselRequest>? = null,
    val akamaiCachingElabled: Boolean = false,
    val stateCode: String? = null
) : BaseRequest()
