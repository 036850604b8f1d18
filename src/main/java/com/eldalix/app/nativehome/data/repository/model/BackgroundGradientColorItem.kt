/*
 * Holds two optional gradient background colors; each defaults to null when absent from serialized
 * input.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundGradientColorItem(
    var color1: BackgroundColor? = null,
    val color2: BackgroundColor? = null
)
