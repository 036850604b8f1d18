/*
 * Holds the cake-order screen settings decoded from JSON, with nested sections for size, designs,
 * flavors, writing, notes, quantity and timings.
 */
package com.eldalix.app.warehouse.cakeorder.domain.model

import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Designs
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Timings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON takes its default value. Only the
 * image base URL and the disclaimer message read snake_case keys; the other properties match their
 * own names.
 */
@Serializable
data class CakeOrderUIConfigResponse(
    val screenTitle: String = "Cake Order",
    @SerialName("images_base_url")
    val imagesBaseUrl: String = "https://cdn.example/live/assets/cakes/",
    @SerialName("cake_order_btn_disclaimer_msg")
    val cakeOrderBtnDisclaimerMsg: String = "",
    val cakeSize: CakeSize = CakeSize(),
    val regex: String = "^[\\p{L}\\p{N}.,!?;:'\"()\\-/ $]+$",
    val designs: Designs = Designs(),
    val flavors: Flavors = Flavors(),
    val writing: Writing = Writing(),
    val notes: Notes = Notes(),
    val quantity: Quantity = Quantity(),
    val timings: Timings = Timings()
)
