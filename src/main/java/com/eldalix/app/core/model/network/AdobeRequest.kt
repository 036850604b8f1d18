package com.eldalix.app.core.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdobeRequest(
    /** Used to get specific product-cluster homepage ads **/
    @SerialName("productSliderMBoxIds")
    val productMultiItemMBoxIds: List<String>? = null,

    /** Used to get the frequently viewed product-cluster homepage ads **/
    @SerialName("frequentlyViewedMBoxIds")
    val frequentlyViewedMBoxIds: List<String>? = null,

    /** Used to get curated banner ads **/
    @SerialName("curatedBannerMBoxIds")
    val curatedAdMBoxIds: List<String>? = null,

    val params: Map<String, Map<String, String>>? = null,
    var category: String? = null,
) : BaseRequest()
