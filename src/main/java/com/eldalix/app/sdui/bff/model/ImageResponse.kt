/*
 * Holds an image entry decoded by kotlinx.serialization; every field defaults to null, so any key
 * missing from the JSON decodes as null.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageResponse(
    @SerialName("url") val url: String? = null,
    @SerialName("cdn_url") val cdnUrl: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("id") val id: String? = null,
)
