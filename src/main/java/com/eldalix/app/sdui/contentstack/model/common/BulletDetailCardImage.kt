/*
 * Holds an image asset's metadata for kotlinx.serialization; every property is nullable and
 * defaults to null, so absent keys decode as null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only created_at and updated_at use snake_case wire names; other keys must match their camelCase
 * property names.
 */
@Serializable
data class BulletDetailCardImage(
    var apiDto: ApiDto? = null,
    var assetId: String? = null,
    @SerialName("created_at")
    var createdAt: String? = null,
    var dimensions: Dimensions? = null,
    var filename: String? = null,
    var id: String? = null,
    var isProcessing: Boolean? = null,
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
