/*
 * Serializable settings holder mapping snake_case JSON keys onto nullable, mutable properties,
 * every one defaulting to null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgramCardConfig(
    @SerialName("dynamic_row_config") var dynamicRowConfig: DynamicRowConfig? = null,
    @SerialName("enable_dynamic_row_config") var enableDynamicRowConfig: Boolean? = null,
    @SerialName("image_type") var imageType: String? = null,
    @SerialName("tile_footer_alignment") var tileFooterAlignment: String? = null,
    @SerialName("tile_header_alignment") var tileHeaderAlignment: String? = null
)
