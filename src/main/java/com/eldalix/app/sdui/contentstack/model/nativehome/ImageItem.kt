/*
 * Models the metadata of one image asset for kotlinx serialization; every field is nullable and
 * defaults to null, so a payload missing any key still decodes.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

@Serializable
data class ImageItem(
    val extension: String? = null,
    val sizeInBytes: Int? = null,
    val type: String? = null,
    val url: String? = null,
    val filename: String? = null,
    val assetId: String? = null,
    val name: String? = null,
    val mimetype: String? = null,
    val id: String? = null,
    val position: Int? = null,
    val thumbnailUrl: String? = null
)
