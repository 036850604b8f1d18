/*
 * Copies each collected membership status, null included, into the view model's status state.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.data.MembershipStatus

internal suspend fun membershipStatusUpdate(
    viewModel: AccountViewModel,
    membershipStatus: MembershipStatus?,
) {
    viewModel._membershipStatus.value = membershipStatus
}
