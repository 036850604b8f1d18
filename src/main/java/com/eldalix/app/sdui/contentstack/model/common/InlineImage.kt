/*
 * Serializable inline image with alt text and metadata; every field is mutable and defaults to
 * null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyObjectToImageListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InlineImage(
    @Serializable(with = EmptyObjectToImageListSerializer::class)
    var image: List<Image>? = null,

    @SerialName("image_alt_text")
    var imageAltText: String? = null,

    @SerialName("_metadata")
    var metadata: Metadata? = null,
)
