/*
 * Holds one placement's event type and page ID, serialized under snake_case JSON keys.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Placements(
    @SerialName("event_type")
    var eventType: String? = null,
    @SerialName("page_id")
    var pageId: String? = null
)
