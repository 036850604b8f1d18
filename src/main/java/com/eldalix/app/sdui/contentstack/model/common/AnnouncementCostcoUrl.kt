/*
 * Holds a link entry decoded from JSON with kotlinx.serialization, mapping snake_case keys to
 * camelCase properties.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes to null
 * instead of failing.
 */
@Serializable
data class AnnouncementCostcoUrl(
    var title: String? = null,
    var url: String? = null,
    @SerialName("external_site")
    var externalSite: Boolean? = null,
    @SerialName("reference_link")
    var referenceLink: Boolean? = null,
    @SerialName("content_type_uid")
    var contentTypeUid: String? = null,
    @SerialName("entry_title")
    var entryTitle: String? = null,
    @SerialName("entry_uid")
    var entryUid: String? = null,
    @SerialName("page_id")
    var pageID: String? = null
)
