/*
 * Mirrors the stored membership cards in memory and tracks a selected card and a login flag as
 * StateFlows. When the object is built, one coroutine copies each list from MembershipRepository
 * into a list state. A second coroutine resets the selected card from that list. Callers may
 * overwrite the selected card or the login flag at any time, but the next list emission replaces a
 * card chosen by hand.
 */
package com.eldalix.app.dmc.repository.remote

import android.util.Log

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Singleton
class MembershipServiceImpl
    @Inject
    constructor(
        private val membershipRepository: MembershipRepository,
        @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    ) : MembershipService {
        // Starts with a default CoreDigitalCardType, so readers get a value before any list
        // arrives.
        private val _currentMembershipData =
            MutableStateFlow<CoreDigitalCardType>(
                CoreDigitalCardType(),
            )
        private val currentMembershipData: StateFlow<CoreDigitalCardType> = _currentMembershipData.asStateFlow()
        override fun getCurrentMembershipData(): StateFlow<CoreDigitalCardType> = currentMembershipData

        private var _membershipData = MutableStateFlow<List<CoreDigitalCardType>>(emptyList())
        val membershipData: StateFlow<List<CoreDigitalCardType>> = _membershipData.asStateFlow()
        private val _loggedInStatus = MutableStateFlow<Boolean>(false)
        override fun getLoggedInStatus(): StateFlow<Boolean> = _loggedInStatus.asStateFlow()

        // Suspends while it collects the repository flow and returns only when that flow
        // completes. collectLatest cancels the log-and-store block if a newer list arrives first.
        override suspend fun fetchMembershipData() {
            membershipRepository.getAllMembershipCards().collectLatest { membershipCards ->
                Log.i(
                    "DMCLogger",
                    "Fetched membership cards from Room Database with size ${membershipCards.size}",
                )
                _membershipData.value = membershipCards
            }
        }

        // Returns the cached StateFlow, so each subscriber gets the latest list at once, beginning
        // with an empty list.
        override fun getAllMembershipCards(): Flow<List<CoreDigitalCardType>> = membershipData

        override fun updateCurrentMembershipData(cardType: CoreDigitalCardType) {
            _currentMembershipData.value = cardType
        }

        override fun updateLoggedInStatus(isLoggedIn: Boolean) {
            _loggedInStatus.value = isLoggedIn
        }

        init {
            // Runs on the IO dispatcher so that building the object does not wait for the first
            // database emission.
            CoroutineScope(ioDispatcher).launch {
                fetchMembershipData()
            }
            // The current card follows the first stored card, or an empty card when none are stored.
            CoroutineScope(ioDispatcher).launch {
                membershipData.collectLatest {
                    if (it.isNotEmpty()) {
                        _currentMembershipData.value = it[0]
                    } else {
                        _currentMembershipData.value = CoreDigitalCardType()
                    }
                }
            }
        }
    }
