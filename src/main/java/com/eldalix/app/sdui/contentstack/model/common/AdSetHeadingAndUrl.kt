/*
 * Holds a link decoded with kotlinx.serialization: a title, a URL read from the "url" key, and
 * target flags and identifiers, each optional and null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.model.EmptyStringToBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * external_site is decoded through EmptyStringToBooleanSerializer, while reference_link uses plain
 * Boolean decoding; externalSite is the only mutable field.
 */
@Serializable
data class AdSetHeadingAndUrl(
    val title: String? = null,

    @SerialName("url")
    val href: String? = null,

    @SerialName("external_site")
    @Serializable(EmptyStringToBooleanSerializer::class)
    var externalSite: Boolean? = null,

    @SerialName("content_type_uid")
    val contentTypeUid: String? = null,

    @SerialName("page_id")
    val pageID: String? = null,

    @SerialName("reference_link")
    val referenceLink: Boolean? = null
)
