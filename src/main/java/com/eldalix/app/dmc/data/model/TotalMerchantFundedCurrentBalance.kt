package com.eldalix.app.dmc.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * One amount of the wallet's stored-value balances; both fields stay null when the payload omits them.
 */
@Serializable
data class TotalMerchantFundedCurrentBalance(
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("amount")
    var amount: Double? = null
)
