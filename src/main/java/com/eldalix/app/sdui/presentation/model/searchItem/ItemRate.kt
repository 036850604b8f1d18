package com.eldalix.app.sdui.presentation.model.searchItem

/**
 * Represents an item rate with rating and total reviews.
 *
 * @property reviewRating The overall review rating of the item. Defaults to 0.0.
 * @property reviewCount The total number of reviews for the item. Defaults to 0.
 * @property showReview Indicates whether the review is visible. Defaults to false.
 */
data class ItemRate(
    val reviewRating: Double = 0.0,
    val reviewCount: Long = 0L,
    val showReview: Boolean = false,
)
