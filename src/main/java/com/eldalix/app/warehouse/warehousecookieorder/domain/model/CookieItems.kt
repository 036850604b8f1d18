/*
 * Serializable cookie tray entry whose image URL is computed from a base prefix, assigned after
 * construction, and the serialized image path.
 */
package com.eldalix.app.warehouse.warehousecookieorder.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CookieItems(
    val title: String = "",
    val price: String = "",
    @SerialName("cookie_count") var cookieCount: String = "",
    @SerialName("cookie_tray_image") var cookieImagePath: String = "",
    @SerialName("cookie_tray_details") var cookieTrayDetails: String = "",
) {
    // Prefix joined with cookieImagePath to form cookieImageUrl
    internal var baseUrl: String? = null

    val cookieImageUrl: String?
        get() {
            val base = baseUrl?.trim()
            val image = cookieImagePath.trim()
            // Both parts are trimmed first, so a blank path or a missing or blank base yields
            // null.
            if (base.isNullOrEmpty() || image.isEmpty()) return null
            // No separator is added: base "img/" with path " a.png " gives "img/a.png".
            return base + image
        }
}
