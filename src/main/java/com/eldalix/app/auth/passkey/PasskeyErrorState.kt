/*
 * Defines the fixed set of passkey sign-in failure kinds. Each case is a singleton object, so a
 * `when` over the sealed class can cover every case without an `else` branch.
 */
package com.eldalix.app.auth.passkey

sealed class PasskeyErrorState {
    object UserCanceled: PasskeyErrorState()
    object InvalidPasskey: PasskeyErrorState()
    object UserUnCheckedKMSI: PasskeyErrorState()
    object DorroTroDown: PasskeyErrorState()
    object OIDCError: PasskeyErrorState()
    object WcsError: PasskeyErrorState()
    object RefreshError: PasskeyErrorState()
}
