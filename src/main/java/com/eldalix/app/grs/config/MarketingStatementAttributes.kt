/*
 * Holds two optional colour strings decoded by kotlinx.serialization from snake_case keys; absent
 * keys leave null.
 */
package com.eldalix.app.grs.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketingStatementAttributes(
    @SerialName("foreground_color")
    var foregroundColor: String? = null,
    @SerialName("tint_color")
    var tintColor: String? = null
)
