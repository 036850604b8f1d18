/*
 * Decodes one sponsored placement entry from JSON, keeping viewport and placement position as raw
 * strings.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null.
 */
@Serializable
data class SponsoredProductPlacementItem(
    @SerialName("viewport")
    val viewPort: String? = null,

    @SerialName("product_placement_position")
    val productPlacementPositions: String? = null,

    @SerialName("_metadata")
    val metadata: Metadata? = null,
)
