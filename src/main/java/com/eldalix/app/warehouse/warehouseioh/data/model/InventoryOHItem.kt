/*
 * Holds one inventory item's price, stock, department and image details, which
 * kotlinx.serialization decodes from and encodes to JSON.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that lacks any key still decodes. The tpdAmount
 * and tpdDate properties read the keys activeTpdAmount and activeTpdEndDate.
 */
@Serializable
data class InventoryOHItem constructor (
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
  val activeTpdMaximumPurchaseCount: String? = null,
  var images: MutableList<String> = mutableListOf(),
  var departmentDisclaimerMessage: String? = null,
  var showAllPrices: Boolean? = true,
  var showCouponPrices: Boolean? = true
)
