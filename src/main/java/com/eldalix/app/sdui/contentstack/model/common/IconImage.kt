/*
 * Serializable icon holding optional thumbnail and full-size image URLs, both defaulting to null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class IconImage(
    val thumbnailUrl: String? = null,
    val url: String? = null
)
