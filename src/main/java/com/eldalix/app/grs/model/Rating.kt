/*
 * Serializable rating summary whose average and count decode to null when absent.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class Rating(
    val averageRating: Double? = null,
    val ratingCount: Long? = null,
)
