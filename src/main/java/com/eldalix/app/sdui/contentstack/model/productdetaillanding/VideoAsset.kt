/*
 * Serializable video entry whose fields all default to null when absent from input.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class VideoAsset(
    val type: String? = null,
    val url: String? = null,
    val position: Int? = null
)
