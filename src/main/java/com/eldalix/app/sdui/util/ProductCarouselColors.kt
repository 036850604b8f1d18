/*
 * Carries product carousel color values decoded from snake_case keys; star colors nest as a
 * RatingStarColors object, and any absent key leaves its field null.
 */
package com.eldalix.app.sdui.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductCarouselColors(
    @SerialName("product_desc_color") val productDescColor: String? = null,
    @SerialName("rating_star_colors") val ratingStarColors: RatingStarColors? = null,
    @SerialName("ratings_count_color") val ratingsCountColor: String? = null
)
