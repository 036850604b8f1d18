package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Generic placement with optional event type, page id and category.
 */
@Serializable
data class GenericPlacement(
    @SerialName("event_type") val eventType: String? = null,
    @SerialName("page_id") val pageId: String? = null,
    @SerialName("category") val category: String? = null,
)
