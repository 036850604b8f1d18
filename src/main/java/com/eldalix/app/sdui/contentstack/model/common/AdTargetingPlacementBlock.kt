/*
 * Decodes a content block carrying a targeted-ads flag and metadata.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a missing enable_targeted_ads decodes as null, not false.
 */
@Serializable
data class AdTargetingPlacementBlock(
    @SerialName("enable_targeted_ads")
    val isTargetedAdsEnabled: Boolean? = null,

    @SerialName("_metadata")
    val metadata: Metadata? = null
)
