/*
 * Carries the tmx_risk_rating field of a session query reply, which is null when absent.
 */
package com.eldalix.app.security.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSessionQueryResponse(
    @SerialName("tmx_risk_rating")
    var tmxRiskRating: String? = null
)
