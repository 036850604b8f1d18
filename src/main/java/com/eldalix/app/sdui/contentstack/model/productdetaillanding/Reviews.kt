package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Rating summary: [averageRating] and the [totalReviews] count, both optional.
 */
@Serializable
data class Reviews(
    val averageRating: Double? = null,
    val totalReviews: Long? = null,
)
