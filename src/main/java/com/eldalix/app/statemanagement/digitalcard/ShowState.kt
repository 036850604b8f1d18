/*
 * Sealed set of State variants for the digital card screens, each carrying a flag or value that an
 * observer picks out with a when over the subtype.
 */
package com.eldalix.app.statemanagement.digitalcard

import com.eldalix.app.core.statemanagement.state.State

sealed class ShowState : State {
    data class CloseWebView(val closeWebView: Boolean) : ShowState()
    data class CloseNoThanksWebView(val closeNoThanksWebView: String) : ShowState()
    data class IsDmcError(val isDmcError: Boolean) : ShowState()
    data class ShowDataStatePaymentSuccessful(val showData: Boolean) : ShowState()
    data class SignOutFromWebSession(val signOut: Boolean) : ShowState()

    /**
     * The payload is typed Any, so observers must cast it to whatever type the sender put in.
     */
    @Deprecated("This class is deprecated, please use MemberService to get the membership data instead of observing the ShowDataState")
    data class ShowDataState(val show: Boolean, val data: Any, val toPopBackStack: Boolean) :
        ShowState()

    @Deprecated("This class is deprecated, please use MemberService to get the membership data instead of observing the ShowDataState")
    data class MembershipStatus(val membershipStatus: Any) : ShowState()
}
