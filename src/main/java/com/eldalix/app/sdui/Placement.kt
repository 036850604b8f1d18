/*
 * Carries an optional event type and page ID read from snake_case JSON keys.
 */
package com.eldalix.app.sdui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys leave either field null, and both fields stay mutable.
 */
@Serializable
data class Placement(
    @SerialName("event_type") var eventType: String? = null,
    @SerialName("page_id") var pageId: String? = null,
)
