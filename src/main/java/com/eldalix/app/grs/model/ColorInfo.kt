/*
 * Serializable pair of color-family and color string lists, where both the lists and their entries
 * may be null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class ColorInfo(
    val colorFamilies: List<String?>? = null,
    val colors: List<String?>? = null
)
