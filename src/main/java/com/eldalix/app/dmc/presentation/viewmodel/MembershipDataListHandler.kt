/*
 * Stores each received card type list in the view model's _membershipDataList, replacing what it
 * held before; an empty list is stored as given.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.storage.database.entity.CoreDigitalCardType

internal class MembershipDataListHandler(
    private val viewModel: DmcWalletCardsViewModel
) {
    suspend operator fun invoke(
        list: List<CoreDigitalCardType>
    ) {
        viewModel._membershipDataList.value = list
    }}
