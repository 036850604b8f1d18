/*
 * Models the cake order screen's configuration for kotlinx.serialization, where every property has
 * a default, so any key missing from the payload decodes to that default.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CakeOrderUIConfigResponse(
    val screenTitle: String = "Cake Order",
    @SerialName("images_base_url")
    val imagesBaseUrl: String = "https://assets.example/live/assets/cakes/",
    @SerialName("cake_order_btn_disclaimer_msg")
    val cakeOrderBtnDisclaimerMsg: String = "",
    val cakeSize: CakeSize = CakeSize(),
    val regex: String = "^[\\p{L}\\p{N}.,!?;:'\"()\\-/ $]+$",
    @SerialName("place_order_button")
    val placeOrderTxt: String = "",
    val cakeNotAvailable: CakeNotAvailable = CakeNotAvailable(),
    val addOnHeader: String = "",
    val addOnSubHeader: String = "",
    val designs: Designs = Designs(),
    val cakeSizeFlavors: CakeSizeFlavors = CakeSizeFlavors(),
    val flavors: Flavors = Flavors(),
    val writing: Writing = Writing(),
    val notes: Notes = Notes(),
    val quantity: Quantity = Quantity(),
    val timings: Timings = Timings()
)
