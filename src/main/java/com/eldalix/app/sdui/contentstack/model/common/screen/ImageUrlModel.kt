/*
 * Serializable image URL with its alt text; both fields are mutable and default to null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import kotlinx.serialization.Serializable

@Serializable
data class ImageUrlModel(
    var url: String? = null,
    var imageAltText: String? = null,
)
