/*
 * Serializable position and size, with float x and y and integer w and h, all zero by default.
 */
package com.eldalix.app.apptutorial.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CoordinatesInfo(
    val x: Float = 0f,
    val y: Float = 0f,
    val w: Int = 0,
    val h: Int = 0
)
