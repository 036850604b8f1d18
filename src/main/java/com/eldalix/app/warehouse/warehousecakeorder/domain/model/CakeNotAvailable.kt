/*
 * Carries the cake-unavailable and cookie-tray texts decoded from snake_case keys; cookieImage
 * joins baseUrl with the cookie_image path on demand.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CakeNotAvailable (
    @SerialName("cake_not_available_msg")
    val cakeNotAvailableMsg: String = "",
    @SerialName("cookie_instead_msg")
    val cookieInsteadMsg: String = "",
    @SerialName("cookie_image")
    var cookieImagePath: String = "",
    @SerialName("cookie_tray_order_button")
    val cookieTrayOrderButton: String = ""
) {
    internal var baseUrl: String? = "https://assets.example/live/assets/cakes/"
    // cookie_image is get/set such that
    // when get, property(cookieImage) nullifies if base or image value nullify / blank.
    var cookieImage: String? = null
        get() {
            val base = baseUrl?.trim()
            val path = cookieImagePath.trim()
            // Both parts are trimmed and joined with no separator, so baseUrl must end in a slash;
            // a path of " x.png " is appended as x.png.
            return if (!base.isNullOrEmpty() && path.isNotEmpty()) base + path else null
        }
}
