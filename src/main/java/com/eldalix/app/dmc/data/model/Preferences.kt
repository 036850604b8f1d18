/*
 * Holds four nullable payment toggles, and the null defaults keep a missing key distinct from
 * false.
 */
package com.eldalix.app.dmc.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the SerializedName keys, while kotlinx.serialization uses the property names, which
 * match them here.
 */
@Serializable
data class Preferences(
    @SerializedName("autoApplyCostcoBalanceToOnlineCheckout")
    var autoApplyCostcoBalanceToOnlineCheckout: Boolean? = null,

    @SerializedName("autoApplyCostcoWalletItemsAtPointOfSale")
    var autoApplyCostcoWalletItemsAtPointOfSale: Boolean? = null,

    @SerializedName("useCostcoBalanceAtPointOfSale")
    var useCostcoBalanceAtPointOfSale: Boolean? = null,

    @SerializedName("useCostcoAnywhereVisaAtPointOfSale")
    var useCostcoAnywhereVisaAtPointOfSale: Boolean? = null
)
