/*
 * Serializable promotion holding one optional text, stored under the short_text key rather than
 * the property name.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Promotion(
    @SerialName("short_text") val shortText: String? = null
)
