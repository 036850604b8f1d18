/*
 * Holds three optional strings decoded with kotlinx.serialization, each null when its JSON key is
 * absent.
 */
package com.eldalix.app.productlisting.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PharmacyTileDetails(
    var imageUrl: String? = null,
    @SerialName("marketing_statements")
    var marketingStatements: String? = null,
    @SerialName("product_url")
    var productUrl: String? = null
)
