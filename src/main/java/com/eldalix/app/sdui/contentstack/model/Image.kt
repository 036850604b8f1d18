/*
 * Holds the metadata of one image asset as a kotlinx.serialization model; every property is
 * nullable and defaults to null, so decoding accepts input that omits any key, and callers must
 * null-check each field.
 */
package com.eldalix.app.sdui.contentstack.model

import com.eldalix.app.sdui.contentstack.model.splash.Dimension
import com.eldalix.app.sdui.contentstack.model.common.ApiDto
import com.eldalix.app.sdui.util.MediaTypeSerializer
import kotlinx.serialization.Serializable

/**
 * mediaType goes through MediaTypeSerializer instead of the generated serializer, so changes to
 * how media types are encoded belong in that serializer.
 */
@Serializable
data class Image(
    val id: String? = null,
    val name: String? = null,
    val position: Int? = null,
    val type: String? = null,
    val assetId: String? = null,
    val url: String? = null,

    val filename: String? = null,
    val extension: String? = null,
    val mimetype: String? = null,
    val thumbnailUrl: String? = null,
    val dimensions: Dimension? = null,

    val sizeInBytes: Int? = null,

    val isProcessing: Boolean? = null,

    @Serializable(with = MediaTypeSerializer::class)
    val mediaType: MediaTypeDto? = null,

    val supported: Boolean? = null,

    val apiDto: ApiDto? = null,
)
