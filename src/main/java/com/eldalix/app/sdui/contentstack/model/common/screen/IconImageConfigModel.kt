/*
 * Holds an icon image asset's metadata (file details, size, media type, timestamps, URLs and
 * dimensions) as a kotlinx-serializable value with timestamps kept as raw strings.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes; the nested config
 * models must also be serializable for the generated serializer to compile.
 */
@Serializable
data class IconImageConfigModel(
    val apiDto: ApiDtoConfigModel? = null,
    val assetId: String? = null,
    val createdAt: String? = null,
    val dimensions: DimensionsConfigModel? = null,
    val extension: String? = null,
    val filename: String? = null,
    val id: String? = null,
    val isProcessing: Boolean? = null,
    val mediaType: String? = null,
    val mimetype: String? = null,
    val name: String? = null,
    val position: Int? = null,
    val sizeInBytes: Int? = null,
    val supported: Boolean? = null,
    val thumbnailUrl: String? = null,
    val type: String? = null,
    val updatedAt: String? = null,
    val url: String? = null
)
