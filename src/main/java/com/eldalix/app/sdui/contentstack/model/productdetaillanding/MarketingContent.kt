/*
 * Decodes a marketing placement whose identifier and card flag come from snake_case JSON keys;
 * every field is mutable and defaults to null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketingContent(

    @SerialName(value = "ad_placement_identifier")
    var identifier: String? = null,

    @SerialName(value = "is_card")
    var isCard: Boolean? = null,

    var configuration: List<Configuration?>? = null

)
