/*
 * Actions for ShowDataReducer, each carrying the value or values that are copied into its matching
 * ShowState subtype.
 */
package com.eldalix.app.statemanagement.digitalcard

import com.eldalix.app.core.statemanagement.action.Action

sealed class ShowDataAction : Action {
    /**
     * data and membershipStatus are typed Any, so any object can be passed, and the reducer stores
     * it without checking its type.
     */
    data class ShowDMCData(val show: Boolean, val data: Any, val toPopBackStack: Boolean) :
        ShowDataAction()
    data class ShowDMCDataPaymentSuccessFull(val showData: Boolean) : ShowDataAction()
    data class CloseWebView(val closeWebView: Boolean) : ShowDataAction()
    data class CloseWebViewNoThanks(val closeNoThanksWebView: String) : ShowDataAction()
    data class IsDMCError(val isDmcError: Boolean) : ShowDataAction()
    data class SignOutFromWebSession(val signOut: Boolean) : ShowDataAction()
    data class MembershipStatus(val membershipStatus: Any) : ShowDataAction()

}
