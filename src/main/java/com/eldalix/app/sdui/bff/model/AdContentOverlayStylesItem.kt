/*
 * Maps JSON key over_style to an optional OverStyle, null if absent.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdContentOverlayStylesItem(
    @SerialName("over_style")
    val overStyle: OverStyle?=null
)
