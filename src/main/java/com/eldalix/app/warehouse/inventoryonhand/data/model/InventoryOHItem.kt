/*
 * Holds one inventory-on-hand search result decoded with kotlinx.serialization, keeping prices,
 * stock and department details as nullable strings.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the payload decode to null, true or an empty
 * list; the JSON keys activeTpdAmount and activeTpdEndDate fill tpdAmount and tpdDate.
 */
@Serializable
data class InventoryOHItem(
    val searchScore: String? = null,
    val itemNumber: String? = null,
    val itemDescription: String? = null,
    val itemSign: String? = null,
    var sellPrice: String? = null,
    var originalSellPrice: String? = null,
    @SerialName("activeTpdAmount")
    var tpdAmount: String? = null,
    @SerialName("activeTpdEndDate")
    var tpdDate: String? = null,
    val inventoryOnHand: String? = null,
    val inventoryStatus: String? = null,
    var imageUrl: String? = null,
    val departmentName: String? = null,
    val departmentNumber: String? = null,
    val category: String? = null,
    val consumerHealthIndicator: Boolean = true,
    var images: List<String> = arrayListOf(),
    var departmentDisclaimerMessage:String? = null,
    var showAllPrices:Boolean? = true,
    var showCouponPrices:Boolean? = true
)
