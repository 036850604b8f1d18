/*
 * Carries a Criteo partner id, an environment string and placements decoded from snake_case keys.
 */
package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so payloads missing keys still decode.
 */
@Serializable
data class CriteoRequestData(
    @SerialName("criteo_partner_id")
    val criteoPartnerId: String? = null,
    @SerialName("and_environment")
    val andEnvironment: String? = null,
    @SerialName("placements")
    val placements: List<GenericPlacement>? = null,
)
