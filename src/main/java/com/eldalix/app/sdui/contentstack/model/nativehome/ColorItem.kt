/*
 * Serializable color holding optional hex and source strings, each defaulting to null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

@Serializable
data class ColorItem(
    val hex: String? = null,
    val source: String? = null
)
