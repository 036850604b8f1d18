package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Details for a pharmacy card.
 */
@Serializable
data class PharmacyTileDetails(
    var imageUrl: String? = null,
    @SerialName("marketing_statements") var marketingStatements: String? = null,
    @SerialName("product_url") var productUrl: String? = null
)
