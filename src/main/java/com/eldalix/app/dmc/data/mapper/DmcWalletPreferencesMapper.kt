/*
 * Turns the stored wallet preferences model into WalletPreferencesData, replacing missing flags
 * and amounts with defaults. Absent optional sections are kept as null.
 */
package com.eldalix.app.dmc.data.mapper

import com.eldalix.app.dmc.data.model.WalletPreferences
import com.eldalix.app.dmc.utils.formatTime

/**
 * The update time is formatted only when present.
 */
internal fun WalletPreferences.mapWalletPreferencesData(): WalletPreferencesData {
    return WalletPreferencesData(
        walletId = this.id,
        membershipNumber = this.membershipCardNumber,
        updatedUtc = this.updatedUtc?.formatTime(),
        autoApplyPreferences = this.preferences?.run {
            // Each missing preference flag defaults to false. A null preferences block gives null
            // instead of an all-false object.
            AutoApplyPreferences(
                autoApplyCostcoBalanceToOnlineCheckout ?: false,
                autoApplyCostcoWalletItemsAtPointOfSale ?: false,
                useCostcoBalanceAtPointOfSale ?: false,
                useCostcoAnywhereVisaAtPointOfSale ?: false,
            )
        },
        walletCurrentBalance = this.storedValueBalances?.run {
            // Takes the first bucket named ShopCard, compared without case. If there is no match
            // or no available balance, the balance is null. Otherwise a missing currency becomes
            // "ALL" and a missing amount becomes 0.0.
            walletStoredValueBucketBalances.find { it.bucket.equals("ShopCard", ignoreCase = true) }?.availableBalance?.run {
                WalletAvailableBalance(
                    currency = currency ?: "ALL",
                    amount = amount ?: 0.0
                )
            }
        },
        dmcLinkedPaymentCard = this.dmcLinkedPaymentCard?.run {
            // Copies the linked payment card field for field without any defaults.
            LinkedDmcPaymentCard(
                accountClassification = this.accountClassification,
                cardBrand = this.cardBrand,
                createdUtc = this.createdUtc,
                creditProviderAccountId = this.creditProviderAccountId,
                displayAccountNumber = this.displayAccountNumber,
                expiration = this.expiration,
                id = this.id,
                isCobranded = this.isCobranded,
                tokens = this.tokens,
                type = this.type,
                updatedUtc = this.updatedUtc
            )
        }
    )
}
