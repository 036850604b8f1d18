/*
 * Holds one concierge feature read from snake_case JSON: an icon image list with alt text, a
 * title, a subtitle, a link and metadata.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import com.eldalix.app.sdui.contentstack.model.common.Image
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a payload that omits any key still decodes and leaves that
 * field null.
 */
@Serializable
data class ConciergeFeature(
    @SerialName("feature_icon")
    val featureIcon: List<Image>? = null,

    @SerialName("_metadata")
    val metadata: Metadata? = null,

    @SerialName("icon_alt_text")
    val iconAltText: String? = null,

    @SerialName("feature_title")
    val featureTitle: String? = null,

    @SerialName("feature_subtitle")
    val featureSubtitle: String? = null,

    @SerialName("feature_link")
    val featureLink: Link? = null
)
