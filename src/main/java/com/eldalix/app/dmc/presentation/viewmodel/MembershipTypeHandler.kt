/*
 * Writes each received card type into the view model's _currentMembershipData, so the most recent
 * invocation's value is the one held.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.storage.database.entity.CoreDigitalCardType

internal class MembershipTypeHandler(
    private val viewModel: DmcWalletCardsViewModel
) {
    suspend operator fun invoke(
        type: CoreDigitalCardType
    ) {
        viewModel._currentMembershipData.value = type
    }}
