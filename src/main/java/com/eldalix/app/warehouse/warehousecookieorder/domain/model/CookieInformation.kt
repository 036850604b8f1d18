package com.eldalix.app.warehouse.warehousecookieorder.domain.model

/**
 * Represents the cookie information shown while ordering cookies from a warehouse.
 *
 * @property price The price of the cookie tray.
 * @property quantity The user-specified quantity (default is "1").
 * @property phoneNumber The phone number for the order.
 * @property title The title of the cookie tray.
 * @property imageUrl The image URL of the cookie tray.
 * @property cookieTrayDetails The details of the cookie tray.
 */
data class CookieInformation(
    val price: String = "",
    val quantity: String = "1",
    val phoneNumber: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val cookieTrayDetails : String = ""
)
