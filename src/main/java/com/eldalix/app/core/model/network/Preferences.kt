/*
 * Holds four nullable boolean payment settings as a BaseRequest subtype, with Gson serialized
 * names pinning each JSON key to its property name.
 */
package com.eldalix.app.core.model.network

import com.google.gson.annotations.SerializedName

data class Preferences(
    @SerializedName("autoApplyCostcoBalanceToOnlineCheckout") val autoApplyCostcoBalanceToOnlineCheckout: Boolean? = false,
    @SerializedName("autoApplyCostcoWalletItemsAtPointOfSale") val autoApplyCostcoWalletItemsAtPointOfSale: Boolean? = null,
    @SerializedName("useCostcoBalanceAtPointOfSale") val useCostcoBalanceAtPointOfSale: Boolean? = null,
    @SerializedName("useCostcoAnywhereVisaAtPointOfSale") val useCostcoAnywhereVisaAtPointOfSale: Boolean? = null,
): BaseRequest()
