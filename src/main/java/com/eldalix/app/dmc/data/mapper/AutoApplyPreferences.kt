/*
 * Holds four serializable auto-apply flags for online checkout and point of sale, each false
 * unless set.
 */
package com.eldalix.app.dmc.data.mapper

import kotlinx.serialization.Serializable

/**
 * The defaults let decoded input leave out any flag.
 */
@Serializable
data class AutoApplyPreferences(
    val autoApplyCostcoBalanceToOnlineCheckout: Boolean = false,
    val autoApplyCostcoWalletItemsAtPointOfSale: Boolean = false,
    val useCostcoBalanceAtPointOfSale: Boolean = false,
    val useCostcoAnywhereVisaAtPointOfSale: Boolean = false,
)
