/*
 * Describes a kotlinx-serializable request payload holding a partner id, an environment value and
 * a placements list.
 */
package com.eldalix.app.sdui.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, and two properties map to snake_case JSON keys.
 */
@Serializable
data class CriteoRequestData(
    @SerialName("criteo_partner_id") val criteoPartnerId: String? = null,
    @SerialName("and_environment") val andEnvironment: String? = null,
    val placements: List<Placement?>? = null,
)
