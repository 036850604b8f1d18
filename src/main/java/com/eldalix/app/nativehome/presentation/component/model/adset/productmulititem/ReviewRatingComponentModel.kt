/*
 * Serializable review rating with the star value kept as text and an integer count, both optional.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem

import kotlinx.serialization.Serializable

@Serializable
data class ReviewRatingComponentModel(
    val numStars: String? = null,
    val numCount: Int? = null
)
