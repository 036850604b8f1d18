/*
 * Holds the latest membership data and its derived status as StateFlows. updateMembershipData
 * publishes the new data first and then suspends while the helper computes the status. During that
 * gap, observers can see the new data next to the previous status.
 */
package com.eldalix.app.data.account

import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.SharedMembershipData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class SharedMembershipRepositoryImpl @Inject constructor(
    private val sharedMembershipHelper: SharedMembershipHelper
) : SharedMembershipRepository {

    private val _membershipData = MutableStateFlow(SharedMembershipData())
    override val membershipData: StateFlow<SharedMembershipData> = _membershipData.asStateFlow()

    /**
     * Stays UNKNOWN until the first updateMembershipData call finishes.
     */
    private val _membershipStatus = MutableStateFlow(MembershipStatus.UNKNOWN)
    override val membershipStatus: StateFlow<MembershipStatus> get() = _membershipStatus.asStateFlow()

    override suspend fun updateMembershipData(data: SharedMembershipData) {
        _membershipData.value = data
        _membershipStatus.value = sharedMembershipHelper.getMembershipStatus(data)
    }
}
