/*
 * Holds one image entry decoded from JSON by kotlinx.serialization; the primary image key is
 * required, while the three swatch keys may be absent and then default to null.
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Image(
    @SerialName("item_collateral_primaryimage")
    val itemCollateralPrimaryImage: String,

    @SerialName("item_swatch_image")
    val itemSwatchImage: String? = null,

    @SerialName("item_swatch_attribute")
    val itemSwatchAttribute: String? = null,

    @SerialName("item_swatch_value")
    val itemSwatchValue: String? = null,
)
