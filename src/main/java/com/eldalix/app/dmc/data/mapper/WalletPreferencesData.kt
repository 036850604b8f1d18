/*
 * Carries a wallet's preferences, balances and linked payment card as one serializable record.
 */
package com.eldalix.app.dmc.data.mapper

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from decoded input leaves that property null.
 */
@Serializable
data class WalletPreferencesData(
    val walletId: String? = null,
    val membershipNumber: String? = null,
    val autoApplyPreferences: AutoApplyPreferences? = null,
    val walletCurrentBalance: WalletAvailableBalance? = null,
    val updatedUtc: String? = null,
    val availableBalance: String? = null,
    val dmcLinkedPaymentCard: LinkedDmcPaymentCard? = null
)
