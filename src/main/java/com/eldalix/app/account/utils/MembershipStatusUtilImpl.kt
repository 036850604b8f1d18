/*
 * Works out whether the user has a valid, expired or no membership, and publishes the result to
 * the global store. dispatchMembershipStatus starts the work: it begins collecting membership
 * cards from the repository, waits, subscribes to store updates and seeds the login flag. It then
 * combines the card flow with the login flow. The store observer keeps both flows current, so
 * every change to either one produces a new status. A VALID status also writes the first card's
 * number, name and profile id to DataStorePref.
 */
package com.eldalix.app.account.utils

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.dmc.repository.remote.MembershipRepository
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.digitalcard.ShowDataAction
import com.eldalix.app.statemanagement.digitalcard.ShowState
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.datastore.DataStorePref
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Utility to get membership status
 */
@Singleton
class MembershipStatusUtilImpl @Inject constructor(
    private val store: Store<GlobalAppState>,
    private val dmcMembershipCardUtil: DMCMembershipCardUtil,
    private val membershipRepository: MembershipRepository,
    private val dataStorePref: DataStorePref,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : MembershipStatusUtil {

    /**
     * Membership cards used to compute the membership status.
     */
    private val _membershipData = MutableStateFlow<List<CoreDigitalCardType>>(emptyList())
    /**
     * Read-only view of the cards. Only this class writes them, from the repository collector or
     * from ShowDataState updates.
     */
    val membershipData: StateFlow<List<CoreDigitalCardType>> = _membershipData.asStateFlow()
    /**
     * Current login flag, fed by the initial store read and by LoginState updates. It is the
     * second input to the combine.
     */
    val isLoggedIn = MutableStateFlow(false)


    /**
     * Each call launches a new coroutine in its own scope. collectLatest keeps it running, so
     * repeated calls add further collectors that all write the same flow.
     */
    private fun fetchMembershipData() {
        CoroutineScope(ioDispatcher).launch {
            membershipRepository.getAllMembershipCards().flowOn(ioDispatcher).collectLatest {
                _membershipData.value = it
            }
        }
    }

    /**
     * Determines the membership status from the membership cards
     * and whether the user is logged in.
     */
    private fun getMembershipStatus(
        membershipData: List<CoreDigitalCardType>,
        isLoggedIn: Boolean,
    ): MembershipStatus {
        // An empty card list or a logged-out user gives INVALID. A logged-in user whose cards are
        // all expired gives EXPIRED.
        return if (membershipData.isNotEmpty() && isLoggedIn) {
            if (isMemberShipValid(membershipData)) {
                MembershipStatus.VALID
            } else {
                MembershipStatus.EXPIRED
            }
        } else {
            MembershipStatus.INVALID
        }
    }

    /**
     * Returns true at the first card that has an expiration date and is not expired. Cards without
     * a date are skipped, so a list with no dates counts as not valid.
     */
    private fun isMemberShipValid(membershipData: List<CoreDigitalCardType>): Boolean {
        membershipData.forEach {
            it.expirationDate?.let { expDate ->
                if (!isMembershipExpired(expDate, it.isAutoRenew)) {
                    return true
                }
            }
        }
        return false
    }

    private fun isMembershipExpired(expiration: String, isAutoRenew: Boolean): Boolean {
        // A card counts as expired only when the counter is negative and it does not auto-renew.
        // For example, a counter of -3 with auto-renew on is still not expired.
        return (dmcMembershipCardUtil.getExpirationCounter(expiration) < 0 && !isAutoRenew)
    }

    /**
     * This method will store the membership data in the local storage.
     */
    private suspend fun storeMembershipData(membershipData: List<CoreDigitalCardType>) {
        val cards = this.membershipData.value
        // Guards the index access to cards[0] below.
        if (cards.isEmpty()) return
        // Only the first card is saved, as "number|first last", and only when it has a card
        // number.
        cards[0].memberCardNumber?.let {
            dataStorePref.setValue(
                "membership_data",
                "$it|${this.membershipData.value[0].firstName} ${this.membershipData.value[0].lastName}"
            )
        }
        // The profile id is written even when the card number is null.
        dataStorePref.setValue(
            "membership_data_profile_id",
            cards[0].profileId.toString()
        )
    }

    override fun dispatchMembershipStatus() {
        // This is required to ensure the membership data
        // is fetched before the membership status is calculated
        CoroutineScope(ioDispatcher).launch {
            // The order matters here. Collection starts first, then the fixed pause, then the
            // observer is registered and login is seeded before the combine begins.
            fetchMembershipData()
            delay(2000) // Waiting for 2 seconds to ensure the membership data is fetched
            store.state.addObserver(
                globalAppStateObserver()
            )

            // Seeds login from the current store state, so the first combined status does not wait
            // for a LoginState update.
            isLoggedIn.value = store.state.loginState.isLoggedIn

            combine(_membershipData, isLoggedIn) { membershipData, isLoggedIn ->

                getMembershipStatus(membershipData, isLoggedIn)

            }.collect {
                // Every emitted status is dispatched, but card data is saved only for VALID.
                store.dispatch(ShowDataAction.MembershipStatus(it))
                if (it == MembershipStatus.VALID) {
                    storeMembershipData(membershipData.value)
                }
            }
        }
    }

    internal fun globalAppStateObserver(): Observer<GlobalAppState> {
        return object : Observer<GlobalAppState> {
            override fun onUpdate(state: State) {
                when (state) {
                    is LoginState -> {

                        // A logout starts a fresh repository fetch.
                        if (!state.isLoggedIn) {
                            fetchMembershipData()
                        }
                        isLoggedIn.value = state.isLoggedIn

                    }

                    is ShowState.ShowDataState -> {
                        if (state.show) {
                            // Only while show is true: a non-empty list replaces the cards
                            // directly, and an empty list falls back to the repository.
                            if ((state.data as List<*>).isNotEmpty()) {
                                _membershipData.value = state.data as List<CoreDigitalCardType>
                            } else {
                                fetchMembershipData()
                            }
                        }


                    }
                }
            }
        }
    }

}
