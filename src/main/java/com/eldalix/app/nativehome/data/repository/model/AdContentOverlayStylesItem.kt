/*
 * Kotlinx-serializable wrapper that decodes the optional over_style JSON object into OverStyle,
 * defaulting to null.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdContentOverlayStylesItem(
    @SerialName("over_style")
    val overStyle: OverStyle? = null
)
