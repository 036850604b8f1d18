/*
 * Holds the deserialized alignment string and the nested text settings for a bottom strip block.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BottomStripDto(
    @SerialName("alignment")
    var alignment:String? = null,
    @SerialName("bottom_strip_text")
    var bottomStripText: BottomStripText? = null
)
