package com.eldalix.app.data.account

import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.SharedMembershipData
import kotlinx.coroutines.flow.StateFlow

interface SharedMembershipRepository {
    val membershipStatus: StateFlow<MembershipStatus>
    val membershipData: StateFlow<SharedMembershipData>

    suspend fun updateMembershipData(sharedMembershipData: SharedMembershipData)
}
