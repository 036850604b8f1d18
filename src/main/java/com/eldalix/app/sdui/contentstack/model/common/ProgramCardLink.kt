package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyStringToBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The link of a program card: where a tap goes, and whether it leaves the app (external_site) or
 * points at another content entry (reference_link). An empty external_site string reads as false.
 */
@Serializable
data class ProgramCardLink(
    @SerialName("url")
    val url: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("external_site")
    @Serializable(with = EmptyStringToBooleanSerializer::class)
    val externalSite: Boolean? = false,
    @SerialName("reference_link")
    val referenceLink: Boolean? = null,
    @SerialName("page_id")
    val pageID: String? = null,
    @SerialName("content_type_uid")
    val contentTypeUid: String? = null,
)
