/*
 * Models one coupon card as an immutable data class that kotlinx.serialization can read and write.
 * Every property is nullable and defaults to null, so input that omits any key still decodes, and
 * callers must handle null for each field.
 */
package com.eldalix.app.sdui.contentstack.model.coupon

import com.eldalix.app.sdui.contentstack.model.EmptyObjectToItemNumberListSerializer
import com.eldalix.app.sdui.contentstack.model.EmptyObjectToProductImageListSerializer
import com.eldalix.app.sdui.contentstack.model.common.PricesAndPercentages
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer hands item_numbers and product_image to the custom serializers named on
 * those two properties, instead of using default list handling.
 */
@Serializable
data class CouponCard(
    val _metadata: Metadata? = null,
    @SerialName("item_numbers") @Serializable(with = EmptyObjectToItemNumberListSerializer::class) val item_numbers: List<ItemNumber>? = null,
    @SerialName("product_image") @Serializable(with = EmptyObjectToProductImageListSerializer::class) val product_image: List<ProductImage>? = null,
    val product_image_alt_text: String? = null,
    val coupon_link: CouponLink? = null,
    val coupon_type: String? = null,
    val offer_description: String? = null,
    val offer_details: String? = null,
    val offer_terms: String? = null,
    val prices_off: List<PricesAndPercentages>? = null,
    val privacy_toggle: PrivacyToggle? = null,
    val product_features: List<String>? = null,
    val search_term: String? = null,
    val shipping: String? = null,
    val valid_dates_override: String? = null,
    val warehouse_only: Boolean? = null,
    val applicability: String? = null,
    val your_cost: Double? = null
)
