/*
 * Holds a link's title and target, decoded by kotlinx.serialization from JSON whose snake_case
 * keys map onto these properties.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error; the JSON key "url" fills
 * href.
 */
@Serializable
data class TextAndUrl(
    @SerialName("url") val href: String? = null,
    val title: String? = null,
    @SerialName("external_site") val externalSite: Boolean? = null,
    @SerialName("content_type_uid") val contentTypeUid: String? = null,
    @SerialName("page_id") val pageID: String? = null,
    @SerialName("reference_link") val referenceLink: Boolean? = null
)
