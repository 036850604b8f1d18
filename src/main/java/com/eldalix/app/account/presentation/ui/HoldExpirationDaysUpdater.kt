/*
 * Writes the day count into a shared static field on MembershipCardUtil, so the change shows
 * wherever that field is read.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil

class HoldExpirationDaysUpdater {
    suspend fun update(days: Int) {
        MembershipCardUtil.HOLD_EXPIRED_DAYS = days
    }
}
