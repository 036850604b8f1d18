/*
 * Decodes a placement entry with kotlinx.serialization, mapping its snake_case JSON keys onto
 * nullable properties.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a key missing from the JSON decodes to null instead of
 * failing.
 */
@Serializable
data class ExternalIngridPositionItem(
    @SerialName("placement_type")
    val placementType: String? = null,
    @SerialName("iterative")
    val iterative: Boolean? = null,
    @SerialName("placement_row_nth_")
    val placementRowNth: List<Int>? = null,
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("placement_position_nth_")
    val placementPositionNth: List<Int>? = null
)
