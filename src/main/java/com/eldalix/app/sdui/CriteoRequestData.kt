/*
 * Serializable payload with a partner id, three environment strings and a placement list, read
 * from JSON keys.
 */
package com.eldalix.app.sdui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to null or an empty list.
 */
@Serializable
data class CriteoRequestData(
    @SerialName("criteo_partner_id")
    var criteoPartnerId: String? = null,
    var environment: String? = null,
    @SerialName("ios_environment")
    var iosEnvironment: String? = null,
    @SerialName("and_environment")
    var andEnvironment: String? = null,
    var placements: List<Placement> = mutableListOf(),
)
