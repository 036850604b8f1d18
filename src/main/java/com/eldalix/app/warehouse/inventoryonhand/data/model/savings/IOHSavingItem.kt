/*
 * Holds one saving item decoded with kotlinx.serialization, covering item, department, price and
 * TPD fields, each nullable or defaulted so a missing JSON key still decodes.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model.savings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three TPD amount and date properties read JSON keys prefixed with "active". When their keys
 * are absent, showAllPrices and showCouponPrices decode as true and images as an empty list.
 */
@Serializable
data class IOHSavingItem(

    val itemNumber: String? = null,
    val imageUrl: String? = null,
    val images: List<String> = ArrayList(),
    val inventoryStatus: String? = null,
    val itemSign: String? = null,
    val departmentNumber: String? = null,
    val departmentName: String? = null,
    val category: String? = null,
    var originalSellPrice: String? = null,
    val tpdType: String? = null,
    @SerialName("activeTpdAmount")
    var tpdAmount: Float? = null,
    @SerialName("activeTpdStartDate")
    var tpdStartDate: String? = null,
    @SerialName("activeTpdEndDate")
    var tpdEndDate: String? = null,
    var tpdMinimumPurchaseCount: String? = null,
    var rebateLimits: String? = null,
    var unitOfMeasure: String? = null,
    var isRandomWeight: Boolean? = null,
    var departmentDisclaimerMessage: String? = null,
    var showAllPrices: Boolean? = true,
    var showCouponPrices: Boolean? = true,
)
