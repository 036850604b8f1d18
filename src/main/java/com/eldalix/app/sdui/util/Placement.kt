/*
 * Decodes a placement from snake_case JSON keys via kotlinx.serialization, and each absent key
 * leaves its field null.
 */
package com.eldalix.app.sdui.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Placement(
    @SerialName("event_type") val eventType: String? = null,
    @SerialName("page_id") val pageId: String? = null,
    @SerialName("category") val category: String? = null
)
