package com.eldalix.app.sdui.bff.model

import com.eldalix.app.sdui.util.StringToBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Link with an optional external-site flag and destination URL
 */
@Serializable
data class CustomizedLink(
    @SerialName("href")
    val href: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("external_site")
    @Serializable(with = StringToBooleanSerializer::class)
    val externalSite: Boolean? = false,
    @SerialName("destination_url")
    val destinationURL: String? = null
)
