/*
 * Decodes one entry's overlay_style JSON key; a missing key leaves it null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextContentOverlayStylesItem(

    @SerialName("overlay_style")
    val overlayStyle: OverStyle? = null

)
