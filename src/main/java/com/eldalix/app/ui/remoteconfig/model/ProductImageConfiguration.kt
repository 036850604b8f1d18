/*
 * Product image settings decoded by kotlinx.serialization from snake_case keys; all four fields
 * are nullable strings that default to null, so missing keys still decode.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductImageConfiguration(
    @SerialName("image_recipe") val imageRecipe: String? = null,
    @SerialName("image_profile_id") val imageProfileId: String? = null,
    @SerialName("image_path") val imagePath: String? = null,
    @SerialName("product_url_host") val productUrlHost: String? = null,
)
