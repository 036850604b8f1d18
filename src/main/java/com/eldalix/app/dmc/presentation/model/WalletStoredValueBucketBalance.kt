/*
 * Models one wallet stored-value bucket's balance snapshot, with its per-account balances nested
 * in a list.
 */
package com.eldalix.app.dmc.presentation.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the generated serializer treats each one as optional when
 * decoding.
 */
@Serializable
data class WalletStoredValueBucketBalance(
    val bucket: String? = null,
    val fundingType: String? = null,
    val beginBalance: CurrencyAmount? = null,
    val currentBalance: CurrencyAmount? = null,
    val lockedAmount: CurrencyAmount? = null,
    val availableBalance: CurrencyAmount? = null,
    val accountBalances: List<WalletStoredValueAccountBalance>? = null,
)
