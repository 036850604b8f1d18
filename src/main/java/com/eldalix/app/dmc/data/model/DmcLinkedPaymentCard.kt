package com.eldalix.app.dmc.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * A payment card linked to the digital membership card account.
 */
@Serializable
public data class DmcLinkedPaymentCard(
    @SerializedName("accountClassification")
    val accountClassification: String? = null,
    @SerializedName("cardBrand")
    val cardBrand: String? = null,
    @SerializedName("createdUtc")
    val createdUtc: String? = null,
    @SerializedName("creditProviderAccountId")
    val creditProviderAccountId: String? = null,
    @SerializedName("displayAccountNumber")
    val displayAccountNumber: String? = null,
    @SerializedName("expiration")
    val expiration: Expiration? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("isCobranded")
    val isCobranded: Boolean? = null,
    @SerializedName("tokens")
    val tokens: List<Token>? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("updatedUtc")
    val updatedUtc: String? = null,
)
