/*
 * Holds a product's star rating as text, its review count and optional carousel colors; numStars
 * is parsed into a number where it is used.
 */
package com.eldalix.app.sdui.presentation.model.adset.productmultiitem

import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import kotlinx.serialization.Serializable

@Serializable
data class ReviewRatingComponentModel (
    val numStars: String? = null,
    val numCount: Int? = null,
    val productCarouselColors: ProductCarouselColors? = null
)
