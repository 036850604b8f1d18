/*
 * Carries optional color strings decoded by kotlinx.serialization from the snake_case JSON keys.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null defaults let either key be absent, which leaves that property null.
 */
@Serializable
data class MarketingStatementAttributes(
    @SerialName("foreground_color") var foregroundColor: String? = null,
    @SerialName("tint_color") var tintColor: String? = null
)
