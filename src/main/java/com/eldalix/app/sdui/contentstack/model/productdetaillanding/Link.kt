/*
 * Holds one link record that kotlinx.serialization reads from and writes to JSON.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val title: String? = null,
    val url: String? = null,
    @SerialName("external_site") val externalSite: Boolean? = null,
    @SerialName("reference_link") val referenceLink: Boolean? = null,
    @SerialName("content_type_uid") val contentTypeUid: String? = null,
    @SerialName("entry_title") val entryTitle: String? = null,
    @SerialName("entry_uid") val entryUid: String? = null,
    @SerialName("page_id") val pageId: String? = null,
    @SerialName("open_as_pop_up") val openAsPopUp: Boolean? = null,
)
