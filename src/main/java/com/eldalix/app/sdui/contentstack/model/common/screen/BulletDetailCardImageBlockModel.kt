/*
 * Serializable image block data holding alt text and a list of accordion icon images, with both
 * left null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import kotlinx.serialization.Serializable

@Serializable
data class BulletDetailCardImageBlockModel(
    var imageAltText: String? = null,
    var accordionIcon: List<ImageModel>? = null
)
