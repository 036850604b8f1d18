/*
 * Holds an ad set's optional title, link and external-site flag, which kotlinx.serialization
 * decodes. The link is read from the url key.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.util.EmptyStringToBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input that leaves out any key still decodes.
 */
@Serializable
data class AdSetHeadingAndUrl(
    val title: String? = null,
    @SerialName("url")
    val href: String? = null,
    @Serializable(with = EmptyStringToBooleanSerializer::class)
    var external_site: Boolean? = null
)
