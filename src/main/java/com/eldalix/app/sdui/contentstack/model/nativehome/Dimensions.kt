/*
 * Decodes optional integer width, height and type; a missing key leaves null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

@Serializable
data class Dimensions(
    val width: Int? = null,
    val height: Int? = null,
    val type: Int? = null
)
