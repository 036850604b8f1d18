/*
 * Serializable response holding an optional status and a nullable list of nullable placements.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

@Serializable
data class AdButlerResponseDto(
    val status: String? = null,
    val placements: List<PlacementsItem?>? = null,
)
