package com.eldalix.app.sdui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Captures the A/B testing signals delivered with PDP (product detail page)
 * responses.
 */
@Serializable
data class PdpAbTestingInfo(
    @SerialName("image_share_save_variant")
    @Serializable(with = ImageShareSaveVariantSerializer::class)
    val imageShareSaveVariant: ImageShareSaveVariant = ImageShareSaveVariant.VARIANT_0,
)
