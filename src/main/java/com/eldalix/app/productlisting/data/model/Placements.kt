/*
 * Serializable pair of an optional event type and page id, each null by default.
 */
package com.eldalix.app.productlisting.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Placements(
    @SerialName("event_type")
    var eventType: String? = null,
    @SerialName("page_id")
    var pageId: String? = null
)
