/*
 * Serializable AdButler zone item whose fields all default to null, so JSON with missing keys
 * still decodes.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

@Serializable
data class AdButlerDataItem(
    val zoneId: String? = null,
    val placements: List<PlacementsItem?>? = null,
    val status: String? = null,
)
