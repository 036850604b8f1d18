/*
 * Maps snake_case JSON keys onto a serializable landing configuration through SerialName.
 */
package com.eldalix.app.sdui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only abTesting rejects null; the other fields have no defaults, so their keys are still required
 * unless the Json decoder is configured otherwise.
 */
@Serializable
data class ProductDetailLandingConfig(
    @SerialName("criteo_request_data")
    val criteoRequestData: CriteoRequestData?,
    @SerialName("criteo_mapping")
    val criteoMapping: CriteoMapping?,
    @SerialName("view_name")
    val viewName: String?,
    @SerialName("ab_testing")
    val abTesting: PdpAbTestingInfo,
    @SerialName("allowed_products")
    val allowedProducts: List<String>?
)
