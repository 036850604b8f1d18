/*
 * Serializable holder of nullable fields a (Double) and b, g, r (Int), each defaulting to null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class Rgb(
    val a: Double? = null,
    val b: Int? = null,
    val g: Int? = null,
    val r: Int? = null
)
