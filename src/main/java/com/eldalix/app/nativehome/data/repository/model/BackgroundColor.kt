/*
 * Serializable holder for an optional hex color string, decoded from a JSON key named hex.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundColor(
    val hex: String? = null
)
