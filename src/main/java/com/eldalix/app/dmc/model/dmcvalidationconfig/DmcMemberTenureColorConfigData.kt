/*
 * Carries tenure color settings as serializable data under the JSON keys tenure_enabled and
 * tenure_colors, and each field stays null when its key is absent.
 */
package com.eldalix.app.dmc.model.dmcvalidationconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DmcMemberTenureColorConfigData(
    @SerialName("tenure_enabled")
    val tenureEnabled: Boolean? = null,
    @SerialName("tenure_colors")
    val tenureColors: List<DmcTenureColors>? = null

)
