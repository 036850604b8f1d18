/*
 * Holds a pill's background and text colors as strings, both optional.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.Serializable

@Serializable
data class PillColor(
    val background: String? = null,
    val text: String? = null
)
