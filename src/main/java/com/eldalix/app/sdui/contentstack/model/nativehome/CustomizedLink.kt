/*
 * Decodes a link with kotlinx.serialization: the JSON key url fills href, external_site is read
 * through EmptyStringToBooleanSerializer, and a missing field stays null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.util.EmptyStringToBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomizedLink(
    @SerialName("url") val href: String? = null,
    val title: String? = null,
    @Serializable(with = EmptyStringToBooleanSerializer::class)
    val external_site: Boolean? = null
)
