/*
 * Describes a quantity prompt with a heading, subheading, maximum quantity and error message,
 * decoded from JSON with kotlinx.serialization.
 */
package com.eldalix.app.warehouse.cakeorder.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys fall back to the defaults, which are empty strings and a maxquantity of 1;
 * each serial name equals its property name.
 */
@Serializable
data class Quantity(
    @SerialName("heading")
    val heading: String="",
    @SerialName("subheading")
    val subheading: String="",
    @SerialName("maxquantity")
    val maxquantity: Int=1,
    @SerialName("errormessage")
    val errormessage: String=""
)
