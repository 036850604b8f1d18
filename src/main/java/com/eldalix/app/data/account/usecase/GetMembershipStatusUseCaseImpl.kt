/*
 * Exposes the repository's membership status to callers as a StateFlow, so they need not depend on
 * the repository itself.
 */
package com.eldalix.app.data.account.usecase

import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.account.SharedMembershipRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetMembershipStatusUseCaseImpl @Inject constructor(
    private val sharedMembershipRepo: SharedMembershipRepository
) : GetMembershipStatusUseCase {
    /**
     * Adds no mapping, so callers see whatever status the repository's flow holds.
     */
    override fun invoke(): StateFlow<MembershipStatus> = sharedMembershipRepo.membershipStatus
}
