package com.eldalix.app.dmc.presentation.model

import kotlinx.serialization.Serializable

/**
 * Account balance for stored value accounts.
 */
@Serializable
data class WalletStoredValueAccountBalance(
    val paymentAccountId: String? = null,
    val beginBalance: CurrencyAmount? = null,
    val currentBalance: CurrencyAmount? = null,
    val lockedAmount: CurrencyAmount? = null,
    val availableBalance: CurrencyAmount? = null
)
