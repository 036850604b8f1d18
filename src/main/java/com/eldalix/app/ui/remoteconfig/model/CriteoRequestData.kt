/*
 * Serializable request model whose snake_case keys map onto camelCase properties through
 * SerialName.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so an empty object decodes, and placements may hold null entries.
 */
@Serializable
data class CriteoRequestData(
    @SerialName("criteo_partner_id") val criteoPartnerId: String? = null,
    @SerialName("and_environment") val andEnvironment: String? = null,
    val placements: List<Placement?>? = null
)
