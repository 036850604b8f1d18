/*
 * Describes one image asset as a kotlinx-serializable data class, with every property nullable and
 * defaulting to null, so fields absent from the input decode as null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.ApiDto
import com.eldalix.app.sdui.contentstack.model.common.Dimensions
import kotlinx.serialization.Serializable

/**
 * Properties are var, so a decoded instance can be changed in place after deserialization.
 */
@Serializable
data class ImageModel(
    var id: String? = null,
    var name: String? = null,
    var position: Int? = null,
    var type: String? = null,
    var assetId: String? = null,
    var url: String? = null,
    var filename: String? = null,
    var extension: String? = null,
    var mimetype: String? = null,
    var thumbnailUrl: String? = null,
    var dimensions: Dimensions? = null,
    var sizeInBytes: Int? = null,
    var isProcessing: Boolean? = null,
    var supported: Boolean? = null,
    var apiDto: ApiDto? = null
)
