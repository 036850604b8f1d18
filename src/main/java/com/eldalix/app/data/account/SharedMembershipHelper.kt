package com.eldalix.app.data.account

import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.SharedMembershipData

/**
 * Helper interface for updating the shared preferences
 * related to the membership data.
 */
interface SharedMembershipHelper {
    /**
     * Gets the membership status for the given membership data.
     *
     * @return Membership status derived from the given data.
     */
    suspend fun getMembershipStatus(accountInfo: SharedMembershipData): MembershipStatus
}
