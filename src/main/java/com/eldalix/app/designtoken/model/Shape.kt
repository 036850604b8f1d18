/*
 * Serializable corner sizes that getShape turns into rounded-corner dp shapes.
 */
package com.eldalix.app.designtoken.model

import kotlinx.serialization.Serializable

@Serializable
data class Shape(
    val small: Float,
    val medium: Float,
    val large: Float
)
