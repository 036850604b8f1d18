/*
 * Serializable legend entry with an optional swatch color, button config and metadata, each null
 * when its JSON key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegendTile(
    @SerialName("swatch_color")
    val swatchColor: PricesOffTextColor? = null,
    @SerialName("button_config")
    val buttonConfig: LabelAndUrlModel? = null,

    @SerialName("_metadata")
    val metadata: Metadata? = null,
)
