/*
 * Carries one optional text alignment string, read from the JSON key text_alignment and null when
 * missing.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AboveAndBelowTheAdStyle(
    @SerialName("text_alignment") val textAlignment: String? = null
)
