/*
 * Serializable width, height and integer type; any field missing from the input deserializes as
 * null.
 */
package com.eldalix.app.sdui.contentstack.model.splash

import kotlinx.serialization.Serializable

@Serializable
data class Dimension(
    val width: Int? = null,
    val height: Int? = null,
    val type: Int? = null
)
