/*
 * Holds a card link's title, URL and off-site flag, decoded from JSON.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing JSON keys still decode.
 */
@Serializable
data class CardLink(
    val title: String? = null,
    val url: String? = null,
    @SerialName("external_site") val externalSite: Boolean? = null,
)
