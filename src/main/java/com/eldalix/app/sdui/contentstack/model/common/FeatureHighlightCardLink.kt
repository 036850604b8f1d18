/*
 * Kotlinx serialization model for a card link, mapping snake_case JSON keys to nullable properties
 * that default to null, so missing keys still decode.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The title and url fields have no SerialName, so their JSON keys match the property names
 * exactly.
 */
@Serializable
data class FeatureHighlightCardLink(
    @SerialName("external_site")
    var externalSite: Boolean? = null,

    var title: String? = null,

    var url: String? = null,

    @SerialName ("content_type_uid")
    val contentTypeUid: String? = null,

    @SerialName ("page_id")
    val pageID:String? = null,

    @SerialName ("reference_link")
    val referenceLink: Boolean? = null
)
