/*
 * Describes a notes prompt with a heading, subheading, character limit and message hint, mapped
 * from snake_case JSON keys such as char_limit.
 */
package com.eldalix.app.warehouse.cakeorder.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object missing a key still decodes, giving empty text or
 * a charLimit of 10.
 */
@Serializable
data class Notes(
    @SerialName("heading")
    val heading: String="",
    @SerialName("subheading")
    val subheading: String="",
    @SerialName("char_limit")
    val charLimit: Int=10,
    @SerialName("message_hint")
    val messageHint: String=""
)
