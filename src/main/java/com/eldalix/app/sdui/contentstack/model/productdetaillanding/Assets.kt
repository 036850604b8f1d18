/*
 * Holds one media asset record decoded by kotlinx.serialization, where every field defaults to
 * null, so absent keys still decode.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Both the videoAsset list and its elements may be null, so readers must check each level.
 */
@Serializable
data class Assets(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val position: String? = null,
    val variantName: String? = null,
    val url: String? = null,
    val thumbnailUrl: String? = null,
    val videoAsset: List<VideoAsset?>? = null
)
