/*
 * Card-link flag with nullable card type and digits; card number required.
 */
package com.eldalix.app.android.ui.digitalmembership.model

data class Payments(
    val isCCLinked: Boolean,
    val ccProductType: String?,
    val ccDigits: String?,
    val memberCardNumber: String,
)
