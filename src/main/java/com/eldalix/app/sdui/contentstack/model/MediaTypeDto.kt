/*
 * Holds a media type as an optional extension and MIME type, both null by default.
 */
package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaTypeDto(
    val extension: String? = null,
    val mimeType: String? = null,
)
