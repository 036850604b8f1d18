/*
 * Holds a link's fields as serializable data, mapping two snake_case keys.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys absent from the input still decode.
 */
@Serializable
data class CustomizedLink(
    val href: String? = null,
    val title: String? = null,
    @SerialName("external_site")
    val externalSite: String? = null,
    @SerialName("destination_url")
    val destinationURL: String? = null,
) {
}
