package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Link object of a tiered offer card; every field is optional.
 */
@Serializable
data class TieredOfferCardLink(
    val title: String? = null,
    val url: String? = null,
    @SerialName("external_site") val externalSite: Boolean? = null,
    @SerialName("reference_link") val referenceLink: Boolean? = null,
    @SerialName("content_type_uid") val contentTypeUid: String? = null,
    @SerialName("entry_title") val entryTitle: String? = null,
    @SerialName("entry_uid") val entryUid: String? = null,
    @SerialName("page_id") val pageId: String? = null
)
