/*
 * Exposes membership data and status to UI code by copying each value the injected
 * SharedMembershipService emits into the ViewModel's own StateFlows. Both collectors run in
 * viewModelScope, so they stop when the ViewModel is cleared.
 */
package com.eldalix.app.data.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.SharedMembershipData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class SharedAccountViewModel @Inject constructor(
    sharedMembershipService: SharedMembershipService,
    private val logger: Logger
) : ViewModel() {

    /**
     * Holds an empty SharedMembershipData until the service's flow delivers its first value.
     */
    private val _membershipData = MutableStateFlow(SharedMembershipData())
    val membershipData: StateFlow<SharedMembershipData> = _membershipData.asStateFlow()

    private val _membershipStatus = MutableStateFlow(MembershipStatus.UNKNOWN)
    val membershipStatus: StateFlow<MembershipStatus> get() = _membershipStatus

    init {

        sharedMembershipService.membershipData
            .onEach { data ->
                _membershipData.value = data
            }
            .launchIn(viewModelScope)

        // A separate collector from the data one, so status updates never wait on data updates;
        // collecting a StateFlow delivers its current value first.
        sharedMembershipService.membershipStatus
            .onEach { status ->
                _membershipStatus.value = status
            }
            .launchIn(viewModelScope)
    }

    companion object {
        private const val TAG = "SharedAccountViewModel"
    }
}
