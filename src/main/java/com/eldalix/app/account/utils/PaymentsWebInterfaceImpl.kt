/*
 * Lets the payments web UI update default and alternate payment details. updatePaymentDmc forwards
 * its flags, last four digits, nickname and membership card number unchanged to
 * updatePaymentByMembershipNumber. It also passes a trailing lambda that calls the caller's
 * navigation callback.
 */
package com.eldalix.app.account.utils

import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.dmc.presentation.ui.PaymentsWebInterface
import com.eldalix.app.dmc.repository.remote.MembershipRepository
import com.eldalix.app.statemanagement.GlobalAppState
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of [PaymentsWebInterface].
 */
@Singleton
class PaymentsWebInterfaceImpl @Inject constructor(
    private val membershipRepository: MembershipRepository,
    private val store: Store<GlobalAppState>
): PaymentsWebInterface {
    /**
     * Update the default and alternate membership details
     */
    override suspend fun updatePaymentDmc(
        setToDefault: Boolean,
        setToAlternate: Boolean,
        last4Digits: String,
        nickname: String,
        membershipCardNumber: String,
        setPreferredPayment: Boolean,
        navigationCallback: () -> Unit
    ) {
        // The navigation callback runs only if and when the repository invokes this trailing
        // lambda, so the order and conditions of navigation are decided there.
        membershipRepository.updatePaymentByMembershipNumber(
            setToDefault,
            setToAlternate,
            last4Digits,
            nickname,
            membershipCardNumber,
            setPreferredPayment,
        ) {
            navigationCallback.invoke()

        }
    }
}
