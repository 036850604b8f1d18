package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The product concierge's header: its title, subtitle and optional header link. Every field
 * defaults to null, so payloads missing any key still decode.
 */
@Serializable
data class Header(
    val title: String? = null,
    val subtitle: String? = null,
    @SerialName("header_link") val headerLink: Link? = null,
)
