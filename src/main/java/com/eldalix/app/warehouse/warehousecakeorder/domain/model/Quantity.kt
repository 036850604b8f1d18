/*
 * Serializable quantity prompt text and a maximum count, with JSON keys matching the property
 * names.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.Serializable

/**
 * Missing keys default to empty text and a maximum of 1.
 */
@Serializable
data class Quantity(
    val heading: String = "",
    val subheading: String = "",
    val maxquantity: Int = 1,
    val errormessage: String = ""
)
