/*
 * Serializable model of one wallet's stored-value totals: begin, current, locked and available
 * amounts for the whole wallet and for its customer-funded and merchant-funded parts, plus a
 * per-bucket list.
 */
package com.eldalix.app.dmc.presentation.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding leaves absent fields null instead of failing, and
 * readers must null-check each amount.
 */
@Serializable
data class WalletStoredValueBalances(
    val walletId: String? = null,
    val totalWalletBeginBalance: CurrencyAmount? = null,
    val totalWalletCurrentBalance: CurrencyAmount? = null,
    val totalWalletLockedAmount: CurrencyAmount? = null,
    val totalWalletAvailableBalance: CurrencyAmount? = null,
    val totalCustomerFundedBeginBalance: CurrencyAmount? = null,
    val totalCustomerFundedCurrentBalance: CurrencyAmount? = null,
    val totalCustomerFundedLockedAmount: CurrencyAmount? = null,
    val totalCustomerFundedAvailableBalance: CurrencyAmount? = null,
    val totalMerchantFundedBeginBalance: CurrencyAmount? = null,
    val totalMerchantFundedCurrentBalance: CurrencyAmount? = null,
    val totalMerchantFundedLockedAmount: CurrencyAmount? = null,
    val totalMerchantFundedAvailableBalance: CurrencyAmount? = null,
    val walletStoredValueBucketBalances: List<WalletStoredValueBucketBalance>? = null
)
