/*
 * Holds three float values, one each for immediate, near and far.
 */
package com.eldalix.app.android.data.beacon.model

data class DistanceDto(
    val immediate: Float,
    val near: Float,
    val far: Float
)
