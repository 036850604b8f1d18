package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The attributes of an asset record inside [ApiDto]. Nothing reads them yet; every field is
 * optional so any asset record decodes.
 */
@Serializable
data class Attributes(
    val name: String? = null,
    val description: String? = null,
    val extension: String? = null,
    val url: String? = null,
    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null,
)
