/*
 * Models one stored-value bucket's balance record for JSON via Gson's @SerializedName and kotlinx
 * @Serializable; every field is nullable and mutable.
 */
package com.eldalix.app.dmc.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * A missing key keeps its default: null for the strings, a fresh empty object for each balance.
 */
@Serializable
data class WalletStoredValueBucketBalances(
    @SerializedName("bucket")
    var bucket : String? = null,
    @SerializedName("fundingType")
    var fundingType : String? = null,
    @SerializedName("beginBalance")
    var beginBalance : BeginBalance? = BeginBalance(),
    @SerializedName("currentBalance")
    var currentBalance : CurrentBalance? = CurrentBalance(),
    @SerializedName("lockedAmount")
    var lockedAmount : LockedAmount? = LockedAmount(),
    @SerializedName("availableBalance")
    var availableBalance : AvailableBalance? = AvailableBalance()
)
