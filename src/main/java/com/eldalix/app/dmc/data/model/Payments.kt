/*
 * Holds a member card number plus credit card details, which may be null.
 */
package com.eldalix.app.dmc.data.model

data class Payments(
    val isCCLinked: Boolean,
    val ccProductType: String?,
    val ccDigits: String?,
    val memberCardNumber: String
)
