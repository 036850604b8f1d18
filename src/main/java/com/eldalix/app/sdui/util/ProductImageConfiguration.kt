package com.eldalix.app.sdui.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration for building product image URLs.
 */
@Serializable
data class ProductImageConfiguration(
    @SerialName("image_recipe")
    val imageRecipe: String? = null,

    @SerialName("image_profile_id")
    val imageProfileId: String? = null,

    @SerialName("image_path")
    val imagePath: String? = null,

    @SerialName("product_url_host")
    val productUrlHost: String? = null
)
