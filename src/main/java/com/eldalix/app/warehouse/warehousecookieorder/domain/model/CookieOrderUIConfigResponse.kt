/*
 * Holds the cookie order screen's display settings, decoded with kotlinx.serialization, with a
 * default for every field so that missing keys fall back to those values.
 */
package com.eldalix.app.warehouse.warehousecookieorder.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The snake_case keys are mapped through SerialName, and the other keys must match the property
 * names; imagesBaseUrl is the only var, so it alone can be reassigned after decoding.
 */
@Serializable
data class CookieOrderUIConfigResponse(
    val screenTitle: String = "Cookie Order",
    @SerialName("images_base_url")
    var imagesBaseUrl: String = "https://cdn.example/live/assets/cakes/",
    @SerialName("cookie_order_btn_disclaimer_msg")
    val cookieOrderBtnDisclaimerMsg: String = "",
    val designs: CookieDesigns = CookieDesigns(),
    val quantity: CookieQuantity = CookieQuantity(),
    val timings: Timings = Timings(),
    @SerialName("add_to_order_button")
    val addToOrderButtonText: String = "",
    @SerialName("cookie_not_available_msg")
    val cookieNotAvailableMsg: String = ""
)
