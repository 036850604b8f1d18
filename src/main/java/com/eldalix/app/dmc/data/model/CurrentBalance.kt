/*
 * Mutable currency and amount pair, both null by default when absent from input.
 */
package com.eldalix.app.dmc.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CurrentBalance(
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("amount")
    var amount: Double? = null
)
