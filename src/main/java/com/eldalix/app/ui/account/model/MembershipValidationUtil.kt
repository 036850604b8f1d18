/*
 * Holds one process-wide membership status in a singleton StateFlow, starting as UNKNOWN;
 * setValidationStatus replaces the value.
 */
package com.eldalix.app.ui.account.model

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object MembershipValidationUtil {

    private var _validationStatus: MutableStateFlow<MembershipStatus> = MutableStateFlow(MembershipStatus.UNKNOWN)
    private val validationStatus: StateFlow<MembershipStatus> = _validationStatus.asStateFlow()
    /**
     * Returns the same read-only flow on each call, so every collector sees each update.
     */
    fun getMemberShipStatus() = validationStatus


    fun setValidationStatus(membershipStatus: MembershipStatus) {
        _validationStatus.value = membershipStatus
    }
}
