package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A model class representing the header badge. This class holds various properties related to the badge,
 * such as its name, URL, dimensions, media type, and processing status.
 */
@Serializable
data class HeaderBadge(

    /**
     * The API data transfer object of the badge.
     */
    var apiDto: ApiDto? = null,

    /**
     * The identifier of the asset associated with the badge.
     */
    var assetId: String? = null,

    /**
     * The timestamp when the badge was created.
     */
    @SerialName("created_at")
    var createdAt: String? = null,

    /**
     * The dimensions of the badge asset.
     */
    var dimensions: Dimensions? = null,

    /**
     * The file extension of the badge asset.
     */
    var extension: String? = null,

    /**
     * The filename of the badge asset.
     */
    var filename: String? = null,

    /**
     * The identifier of the badge.
     */
    var id: String? = null,

    /**
     * Whether the badge is currently being processed.
     */
    var isProcessing: Boolean? = null,

    /**
     * The type of media for the badge.
     */
    var mediaType: String? = null,

    /**
     * The MIME type of the badge asset.
     */
    var mimetype: String? = null,

    /**
     * The name of the badge.
     */
    var name: String? = null,

    /**
     * The position of the badge.
     */
    var position: Int? = null,

    /**
     * The size of the badge asset in bytes.
     */
    var sizeInBytes: Int? = null,

    /**
     * Whether the badge is supported.
     */
    var supported: Boolean? = null,

    /**
     * The URL of the thumbnail image associated with the badge.
     */
    var thumbnailUrl: String? = null,

    /**
     * The type of badge.
     */
    var type: String? = null,

    /**
     * The timestamp when the badge was last updated.
     */
    @SerialName("updated_at")
    var updatedAt: String? = null,

    /**
     * The URL of the badge asset.
     */
    var url: String? = null

)
