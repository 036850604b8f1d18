/*
 * Models a titled link decoded by kotlinx.serialization.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key url fills href; absent keys become null.
 */
@Serializable
data class TextAndUrl(
    @SerialName("url")
    val href: String? = null,
    val title: String? = null,
    @SerialName("external_site")
    val externalSite: Boolean? = null,
)
