/*
 * Serializable payment-card state; every field has a default, so absent keys still decode.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Payment(
    val isCCLinked: Boolean = false,
    val isCobranded: Boolean = false,
    val ccProductType: String = "",
    val ccDigits: String = "",
)
