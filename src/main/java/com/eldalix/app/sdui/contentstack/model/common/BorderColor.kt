/*
 * Pairs optional solid and shadow text colors, each defaulting to null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class BorderColor(
    val solid: TextColor? = null,
    val shadow: TextColor? = null,
)
