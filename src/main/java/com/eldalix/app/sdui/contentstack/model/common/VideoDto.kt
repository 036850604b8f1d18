/*
 * Holds a video's metadata as kotlinx-serializable data, with nested DimensionsDto and ApiDto
 * values.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional, and a
 * missing or explicit null key decodes to null.
 */
@Serializable
data class VideoDto(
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
    val dimensions: DimensionsDto? = null,
    val sizeInBytes: Long? = null,
    val isProcessing: Boolean? = null,
    val supported: Boolean? = null,
    val apiDto: ApiDto? = null,

    )
