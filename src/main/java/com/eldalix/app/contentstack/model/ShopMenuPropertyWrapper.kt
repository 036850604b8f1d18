/*
 * Decodes three optional string-keyed maps from JSON; hyphenated keys map through SerialName, and
 * any absent key becomes null.
 */
package com.eldalix.app.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ShopMenuPropertyWrapper(
    @SerialName("shop-menu") val shopMenu: Map<String, IconDto>? = null,
    @SerialName("asset-domain") val assetDomain: Map<String, String>? = null,
    val redirectUrls: Map<String, String>? = null,
)
