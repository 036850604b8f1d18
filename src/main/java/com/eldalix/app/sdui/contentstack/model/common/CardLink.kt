/*
 * Holds a card's link data decoded from JSON, with snake_case keys mapped onto camelCase
 * properties by SerialName.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key that is absent from the input decodes without error.
 */
@Serializable
data class CardLink(
    val title: String? = null,
    val url: String? = null,
    @SerialName("external_site") val externalSite: Boolean? = null,
    @SerialName("content_type_uid") val contentTypeUid: String? = null,
    @SerialName("page_id") val pageID: String? = null,
    @SerialName("reference_link") val referenceLink: Boolean? = null,
)
