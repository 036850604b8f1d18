/*
 * Models a concierge feature block decoded with kotlinx.serialization, mapping snake_case JSON
 * keys onto a display-option string and a feature list.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a payload that omits either key still decodes.
 */
@Serializable
data class ConciergeFeatureView(
    @SerialName("select_feature_display_options") val selectFeatureDisplayOptions: String? = null,
    @SerialName("concierge_feature") val conciergeFeature: List<ConciergeFeature>? = null
)
