/*
 * Holds one wallet's stored preference record: identifiers, nested preference, linked-card and
 * balance objects, and UTC timestamps kept as strings. Field names are pinned for Gson, and the
 * class is also declared serializable for kotlinx.serialization.
 */
package com.eldalix.app.dmc.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The nested objects and the account-id list default to new empty instances, so a freshly
 * constructed instance starts non-null there. Every property except the list is still nullable.
 */
@Serializable
data class WalletPreferences(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("membershipCardNumber")
    var membershipCardNumber: String? = null,
    @SerializedName("gatewayCustomerId")
    var gatewayCustomerId: String? = null,
    @SerializedName("preferences")
    var preferences: Preferences? = Preferences(),
    @SerializedName("dmcLinkedPaymentCard")
    val dmcLinkedPaymentCard: DmcLinkedPaymentCard? = DmcLinkedPaymentCard(),
    @SerializedName("paymentAccountIds")
    var paymentAccountIds : ArrayList<String> = ArrayList(),
    @SerializedName("storedValueBalances")
    var storedValueBalances: StoredValueBalances? = StoredValueBalances(),
    @SerializedName("createdUtc")
    var createdUtc: String? = null,
    @SerializedName("updatedUtc")
    var updatedUtc: String? = null
)
