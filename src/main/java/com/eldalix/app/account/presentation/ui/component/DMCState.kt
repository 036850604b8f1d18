/*
 * Closed set of screen states: loading, three member states, or an error holding a message.
 */
package com.eldalix.app.account.presentation.ui.component

sealed class DMCState {
    object LoadingUI : DMCState()
    object MemberInvalid : DMCState()
    object MemberNotSignedIn : DMCState()
    object MemberSignedIn : DMCState()
    data class Error(val message: String) : DMCState()
}
