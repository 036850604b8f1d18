/*
 * Turns a membership status into the expired flag: only VALID gives false, and every other status
 * counts as expired.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.data.MembershipStatus

class MembershipExpiredUpdater(private val viewModel: AccountViewModel) {
    suspend fun update(status: MembershipStatus) {
        viewModel._isMembershipExpiredAsOfToday.value = when (status) {
            MembershipStatus.VALID -> false
            else -> true
        }
    }
}
