/*
 * Review rating, review count and a display flag, defaulting to zero and hidden.
 */
package com.eldalix.app.nativesearch.presentation.model

data class ItemRate(
    val reviewRating: Double = 0.0,
    val reviewCount: Long = 0,
    val showReview : Boolean = false
)
