/*
 * Keeps membership data and status as StateFlows. updateEmail changes only the email and leaves
 * the status untouched. updateMembershipData replaces the data and then recomputes the status.
 */
package com.eldalix.app.data.account

import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.SharedMembershipData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class SharedMembershipServiceImpl @Inject constructor(
    private val sharedMembershipHelper: SharedMembershipHelper
) : SharedMembershipService {

    private val _membershipData = MutableStateFlow(SharedMembershipData())
    override val membershipData: StateFlow<SharedMembershipData> = _membershipData.asStateFlow()

    private val _membershipStatus = MutableStateFlow(MembershipStatus.UNKNOWN)
    override val membershipStatus: StateFlow<MembershipStatus> = _membershipStatus.asStateFlow()

    override suspend fun updateEmail(email: String) {
        // update retries the copy if another writer changes the value at the same time, so no
        // concurrent edit is lost.
        _membershipData.update { it.copy(email = email) }
    }

    override suspend fun updateMembershipData(data: SharedMembershipData) {
        _membershipData.update {
            data
        }
        // Reads the stored value rather than data, so an email change made in between is included.
        _membershipStatus.value = sharedMembershipHelper.getMembershipStatus(_membershipData.value)
    }

}
