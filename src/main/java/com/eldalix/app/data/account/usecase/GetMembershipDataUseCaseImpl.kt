/*
 * Exposes the repository's shared membership data to callers as a StateFlow, so they need not
 * depend on the repository itself.
 */
package com.eldalix.app.data.account.usecase

import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.data.account.SharedMembershipRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetMembershipDataUseCaseImpl @Inject constructor(
    private val sharedMembershipRepo: SharedMembershipRepository
) : GetMembershipDataUseCase {
    /**
     * Passes on the repository's flow with no mapping or filtering, so null data reaches callers
     * unchanged.
     */
    override fun invoke(): StateFlow<SharedMembershipData?> = sharedMembershipRepo.membershipData
}
