/*
 * Describes one item's savings data as decoded by kotlinx.serialization. Every property has a
 * default, so JSON that leaves out any key still decodes. The var properties can be changed after
 * decoding.
 */
package com.eldalix.app.warehouse.warehousesavings.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IOHSavingItem(
    val itemNumber: String? = null,
    val imageUrl: String? = null,
    val images: MutableList<String> = arrayListOf(),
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
    val tpdMaximumPurchaseCount: String? = null,
    var futureSellValidThroughDate: String? = null,
    var rebateLimits: String? = null,
    var unitOfMeasure: String? = null,
    var isRandomWeight: Boolean? = null,
    var departmentDisclaimerMessage: String? = null,
    var showAllPrices: Boolean? = true,
    var showCouponPrices: Boolean? = true,
    val limitText: String? = null
)
