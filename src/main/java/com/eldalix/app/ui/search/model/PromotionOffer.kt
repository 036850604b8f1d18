/*
 * Serializable promotion id and short text; each is null when absent from decoded input.
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.Serializable

@Serializable
data class PromotionOffer(
    val promotionId: String? = null,
    val shortText: String? = null
)
