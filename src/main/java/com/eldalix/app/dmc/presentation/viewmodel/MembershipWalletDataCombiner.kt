package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

/**
 * Combines WalletPreferencesData and a list of CoreDigitalCardType into a Pair<WalletPreferencesData?, List<CoreDigitalCardType>>.
 */
@JvmName("combineMembershipWalletData")
fun combineMembershipWalletData(
    data: WalletPreferencesData?,
    list: List<CoreDigitalCardType>
): Pair<WalletPreferencesData?, List<CoreDigitalCardType>> = data to list
