/*
 * Holds two optional URLs read from the JSON keys cdn_url and url, each null when absent.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CdnUrl(
    @SerialName("cdn_url") val cdnUrl: String? = null,
    @SerialName("url") val iconUrl: String? = null
)
