/*
 * Recomputes the view model's membership wallet mapping from a pair of wallet data and digital
 * cards. The mapping is cleared to null unless a membership number exists and the card list is
 * non-empty.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import android.util.Log

import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

/**
 * Adapter that updates membership wallet mapping based on the latest wallet data and digital cards.
 */
class MembershipWalletMappingUpdater(
    private val model: DmcWalletCardsViewModel
) {
    suspend fun update(pair: Pair<WalletPreferencesData?, List<CoreDigitalCardType>>) {
        val walletData = pair.first
        val digitalCards = pair.second
        if (walletData?.membershipNumber != null && digitalCards.isNotEmpty()) {
            Log.i("DMCLogger", "Updating Membership wallet mapping with membership cards list with size ${digitalCards.size}")
            // Cards with a null member number are dropped. For example, numbers A, null and B with
            // membership number B give {A=false, B=true}.
            model._membershipWalletMapping.value = digitalCards.mapNotNull { it.memberCardNumber }.associateWith {
                it == walletData.membershipNumber
            }
        } else {
            model._membershipWalletMapping.value = null
        }
    }
}
