/*
 * Currency and amount readable by both Gson and kotlinx.serialization, with either field null when
 * absent.
 */
package com.eldalix.app.dmc.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LockedAmount(
    @SerializedName("currency")
    var currency: String? = null,
    
    @SerializedName("amount")
    var amount: Double? = null
)
