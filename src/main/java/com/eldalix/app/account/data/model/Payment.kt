/*
 * Serializable payment record where only ccProductType and ccDigits can be reassigned; every field
 * defaults to null.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Payment(
    val isCCLinked: Boolean? = null,
    var ccProductType: String? = null,
    var ccDigits: String? = null,
    val memberCardNumber: String? = null,
)
