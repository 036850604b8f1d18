/*
 * Holds the serializable result of a funds transfer, with transaction identifiers, requested and
 * funded amounts, a result code, per-item responses and wallet balances.
 */
package com.eldalix.app.dmc.presentation.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization decodes a payload that omits any key
 * instead of failing.
 */
@Serializable
data class BalanceTransferResponse(
    val paymentsHubTransactionId: String? = null,
    val merchantTransactionIdentifier: String? = null,
    val paymentGateway: String? = null,
    val totalRequestedFundAmount: CurrencyAmount? = null,
    val totalFundedAmount: CurrencyAmount? = null,
    val paymentsHubTransactionResultCode: String? = null,
    val responses: List<Response>? = null,
    val walletStoredValueBalances: WalletStoredValueBalances? = null,
)
