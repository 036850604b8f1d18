/*
 * Holds an item's review rating, review count and whether to show them.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding

data class ItemRate(
    val reviewRating: Double = 0.0,
    val reviewCount: Long = 0L,
    val showReview: Boolean = false,
)
