/*
 * Holds image asset metadata for kotlinx.serialization. Every property is nullable with a null
 * default, so absent keys decode to null rather than failing. The two timestamps map from
 * snake_case keys, and mediaType decodes through a custom serializer.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.model.MediaTypeDto
import com.eldalix.app.sdui.util.MediaTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only mediaType is a val; unlike the other properties it cannot be reassigned after decoding, so
 * changing it needs copy().
 */
@Serializable
data class Image(
    var apiDto: ApiDto? = null,
    var assetId: String? = null,
    @SerialName("created_at")
    var createdAt: String? = null,
    var dimensions: Dimensions? = null,
    var extension: String? = null,
    var filename: String? = null,
    var id: String? = null,
    var isProcessing: Boolean? = null,
    @Serializable(with = MediaTypeSerializer::class)
    val mediaType: MediaTypeDto? = null,
    var mimetype: String? = null,
    var name: String? = null,
    var position: Int? = null,
    var sizeInBytes: Int? = null,
    var supported: Boolean? = null,
    var thumbnailUrl: String? = null,
    var type: String? = null,
    @SerialName("updated_at")
    var updatedAt: String? = null,
    var url: String? = null
)
