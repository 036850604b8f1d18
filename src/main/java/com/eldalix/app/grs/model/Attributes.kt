/*
 * Models a product's attribute block as a kotlinx.serialization type, decoding each entry into its
 * own small holder type, most of them ProductInfo.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Attributes(
    @SerialName("disp_on_zero_inv")
    val dispOnZeroInv: ProductInfo? = null,
    @SerialName("delivery_type")
    val deliveryType: ProductInfo? = null,
    val pills: ProductInfo? = null,
    @SerialName("reviews_eligible")
    val reviewEligible: ProductInfo? = null,
    val buyable: ProductInfo? = null,
    @SerialName("category_info")
    val categoryInfo: ProductInfo? = null,
    @SerialName("category_ids")
    val categoryIds: CategoryIds? = null,
    @SerialName("fsa_eligible")
    val fsaEligible: FsaEligible? = null,
    @SerialName("chdi_eligible")
    val chdiEligible: ChdiEligible? = null,
    @SerialName("primary_image")
    val primaryImage: ProductInfo? = null,
    @SerialName("disp_price_in_cart_only")
    val dispPriceInCartOnly: ProductInfo? = null,
    @SerialName("product_type")
    val productType: ProductInfo? = null,
    @SerialName("min_item_order_qty")
    val minItemOrderQty: ProductInfo? = null,
    val swatchable: ProductInfo? = null,
    val bundle: ProductInfo? = null,
    val model: ProductInfo? = null,
    val region: ProductInfo? = null,
    @SerialName("marketing_statement")
    val marketingStatement: StatementInfo? = null
)
