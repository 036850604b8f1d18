/*
 * Image record decoded by kotlinx.serialization; every field defaults to null when its JSON key is
 * absent.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageResponse(
    @SerialName("cdn_url")
    val cdnUrl: String? = null,

    val name: String? = null,
    val id: String? = null
)
