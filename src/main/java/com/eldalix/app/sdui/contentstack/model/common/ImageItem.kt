/*
 * Holds an image asset's metadata as a serializable value, where every field defaults to null so
 * decoding accepts missing keys.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Only url is var, so it can be reassigned after decoding.
 */
@Serializable
data class ImageItem(
    val extension: String? = null,
    val sizeInBytes: Int? = null,
    val type: String? = null,
    var url: String? = null,
    val filename: String? = null,
    val assetId: String? = null,
    val name: String? = null,
    val mimetype: String? = null,
    val id: String? = null,
    val position: Int? = null,
    val thumbnailUrl: String? = null
)
