/*
 * Replaces the view model's card list with the given list in one assignment, so passing an empty
 * list clears it.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.storage.database.entity.CoreDigitalCardType

class MembershipDataUpdater(private val viewModel: AccountViewModel) {
    suspend fun update(membershipData: List<CoreDigitalCardType>) {
        viewModel._membershipDataList.value = membershipData
    }
}
