package com.eldalix.app.data.account

import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.SharedMembershipData
import kotlinx.coroutines.flow.StateFlow

interface SharedMembershipService {
    val membershipStatus: StateFlow<MembershipStatus>
    val membershipData: StateFlow<SharedMembershipData>

    suspend fun updateMembershipData(sharedMembershipData: SharedMembershipData)

    suspend fun updateEmail(email: String)
}
