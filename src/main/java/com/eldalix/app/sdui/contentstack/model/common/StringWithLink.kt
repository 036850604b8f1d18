/*
 * Serializable pair of display text and an optional link that may be null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class StringWithLink(
    val string: String,
    val hyperLink: String?
)
