/*
 * Decodes an image alignment string and a list of referenced ad builder entries from snake_case
 * JSON, each null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopLeftBanner(
    @SerialName("banner_image_alignment")
    val bannerImageAlignment: String? = null,
    @SerialName("banner_reference")
    val bannerReference: List<AdBuilderDto>? = null,
)
