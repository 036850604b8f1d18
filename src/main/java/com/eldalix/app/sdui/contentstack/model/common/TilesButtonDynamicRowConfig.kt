/*
 * Holds a dynamic row's layout settings as read-only, serializable string fields keyed by
 * snake_case JSON names.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each value defaults to null, so omitted keys decode without error.
 */
@Serializable
data class TilesButtonDynamicRowConfig(
    @SerialName("large_viewport_image_orientation") val largeViewportImageOrientation: String? = null,
    @SerialName("large_viewport_orientation") val largeViewportOrientation: String? = null,
    @SerialName("content_alignment") val contentAlignment: String? = null,
)
