/*
 * Holds one link decoded by kotlinx.serialization, mapping snake_case JSON keys such as "url" and
 * "page_id" onto Kotlin properties. Every field has a default, so a missing key never fails
 * decoding.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyStringToBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * externalSite is read through EmptyStringToBooleanSerializer and defaults to false, while
 * referenceLink defaults to null; href stays mutable after decoding.
 */
@Serializable
data class CustomizedLink(
    @SerialName("url")
    var href: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("external_site")
    @Serializable(with = EmptyStringToBooleanSerializer::class)
    val externalSite: Boolean? = false,
    @SerialName("destination_url")
    val destinationURL: String? = null,
    @SerialName("content_type_uid")
    val contentTypeUid: String? = null,
    @SerialName("page_id")
    val pageID: String? = null,
    @SerialName("reference_link")
    val referenceLink: Boolean? = null
)
