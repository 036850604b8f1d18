/*
 * Holds a currency and amount pair for Gson and kotlinx.serialization.
 */
package com.eldalix.app.dmc.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both fields are mutable and nullable, defaulting to null when absent.
 */
@Serializable
data class TotalCustomerFundedAvailableBalance(
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("amount")
    var amount: Double? = null
)
