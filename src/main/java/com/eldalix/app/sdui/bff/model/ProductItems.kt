/*
 * Holds one product entry for kotlinx.serialization; every property is nullable and defaults to
 * null, so a payload that leaves out any key still decodes.
 */
package com.eldalix.app.sdui.bff.model

import com.eldalix.app.sdui.data.model.LinkFeePrice
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The linkFeePrice property is read from and written to the JSON key "linkFeePrices". The
 * childData, pillBadges and attributes lists accept null elements. The taxableProvinces and
 * linkFeePrice lists need every element to be non-null. Two groups of values are kept as separate
 * properties: the warehouse and online prices, and the original and current minimum and maximum
 * sale prices.
 */
@Serializable
data class ProductItems(
    val buyable: Int? = null,
    val compareProductButton: Boolean? = null,
    val itemNumber: String? = null,
    val addToListButton: Boolean? = null,
    val fieldData: FieldData? = null,
    val additionalFieldData: AdditionalFieldData? = null,
    val warehousePriceData: PriceInfo? = null,
    val onlinePriceData: PriceInfo? = null,
    val minSalePrice: Double? = null,
    val description: Description? = null,
    val childData: List<ChildDataItem?>? = null,
    val memberOnlyItemBadge: Boolean? = null,
    val maxSalePrice: Double? = null,
    val itemId: String? = null,
    val pillBadges: List<PillBadgesItem?>? = null,
    val productImage: String? = null,
    val fsaBadge: Boolean? = null,
    val fsaProduct: Boolean? = null,
    val hasSingleSku: Boolean? = null,
    val inventoryAvailable: Boolean? = null,
    val attributes: List<AttributesItem?>? = null,
    val productUrl: String? = null,
    val programTypes: String? = null,
    val productDeliveryBadge: Boolean? = null,
    val taxableProvinces: List<String>? = null,
    val minOriginalSalePrice: Double? = null,
    val maxOriginalSalePrice: Double? = null,
    @SerialName("linkFeePrices") val linkFeePrice: List<LinkFeePrice>? = null,
    val ecoFeeIncluded: Boolean? = null
)
