/*
 * Serializable holder for four optional Double components, each null when missing from decoded
 * input.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class Hsv(
    val a: Double? = null,
    val h: Double? = null,
    val s: Double? = null,
    val v: Double? = null
)
