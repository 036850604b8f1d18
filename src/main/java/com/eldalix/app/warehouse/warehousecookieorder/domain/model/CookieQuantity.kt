/*
 * Serializable holder for quantity prompt texts and a limit; absent fields decode as empty strings
 * and a maximum of 1.
 */
package com.eldalix.app.warehouse.warehousecookieorder.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CookieQuantity(
    val heading: String = "",
    val subheading: String = "",
    val maxquantity: Int = 1,
    val errormessage: String = "",
)
