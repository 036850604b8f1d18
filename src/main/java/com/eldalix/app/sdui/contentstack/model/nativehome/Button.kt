/*
 * Decodes a link button from serialized content, reading href from the url key; any absent key
 * leaves its field null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Button(
    @SerialName("url")
    val href: String? = null,
    val title: String? = null,
    @SerialName("external_site")
    var externalSite: Boolean? = null
)
