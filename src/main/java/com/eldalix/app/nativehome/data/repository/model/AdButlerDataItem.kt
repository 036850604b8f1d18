/*
 * Serializable AdButler entry with zone ID, placement list and status; each field falls back to
 * null when absent from input.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdButlerDataItem(
    @SerialName("zoneId")
    val zoneId: String? = null,
    @SerialName("placements")
    val placements: List<PlacementsItem?>? = null,
    @SerialName("status")
    val status: String? = null
)
