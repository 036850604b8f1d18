/*
 * Display options for product cards, mapped from snake_case payload keys; every field is nullable
 * and defaults to null, so an absent key decodes without error.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductDisplayStyle(
    @SerialName("product_card_display_style")
    val productCardDisplayStyle: String? = null,
    @SerialName("show_action_button")
    val showActionButton: Boolean? = null,
    @SerialName("show_reviews")
    val showReviews: Boolean? = null,
    @SerialName("inventory_aware_listings")
    val inventoryAwareListings: Boolean? = null,
)
