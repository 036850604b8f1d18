/*
 * Holds four optional filter values as strings; with kotlinx.serialization, any key missing from
 * the input decodes to null.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CriteoFilterParameters(
    @SerialName("item_category")
    var itemCategory: String? = null,
    @SerialName("item_rating_value")
    var itemRatingValue: String? = null,
    @SerialName("Brand_attr")
    var brandAttr: String? = null,
    @SerialName("item_location_pricing_salePrice")
    var itemLocationPricingSalePrice: String? = null,
)
