/*
 * Carousel color settings decoded by kotlinx.serialization from snake_case keys; every field
 * defaults to null, so any key may be missing from the input.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductCarouselColors(
    @SerialName("product_desc_color") val productDescColor: String? = null,
    @SerialName("rating_star_colors") val ratingStarColors: RatingStarColors? = null,
    @SerialName("ratings_count_color") val ratingsCountColor: String? = null,
)
