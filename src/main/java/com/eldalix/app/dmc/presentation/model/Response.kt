/*
 * Holds a payment-hub transaction response in which every field defaults to null, so missing keys
 * decode to null; the gateway error stays a raw JSON string until it is parsed.
 */
package com.eldalix.app.dmc.presentation.model

import com.google.gson.Gson
import kotlinx.serialization.Serializable

@Serializable
data class Response(
    val paymentsHubTransactionId: String? = null,
    val merchantTransactionId: String? = null,
    val paymentGateway: String? = null,
    val reconciliationId: String? = null,
    val paymentsHubTransactionResultCode: String? = null,
    val storedValueAccount: StoredValueAccount? = null,
    val fundedAmount: CurrencyAmount? = null,
    val gatewayCode: String? = null,
    val gatewayMessage: String? = null,
    val gatewayErrorInformation: String? = null,
    val maskedSourceShopCardNumber: String? = null,
    val walletStoredValueAccountBalance: WalletStoredValueAccountBalance? = null,

) {
    fun getErrorInformation(): ErrorInformation? {
        // Null or empty text yields null without parsing; other text goes through Gson, which
        // throws on malformed JSON.
        return if (gatewayErrorInformation.isNullOrEmpty()) null
        else Gson().fromJson(gatewayErrorInformation, ErrorInformation::class.java)
    }
}
