/*
 * Holds two optional color strings decoded with kotlinx.serialization from snake_case JSON keys;
 * each stays null when its key is absent.
 */
package com.eldalix.app.productlisting.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketingStatementAttributes(
    @SerialName("foreground_color")
    var foregroundColor: String? = null,
    @SerialName("tint_color")
    var tintColor: String? = null
)
