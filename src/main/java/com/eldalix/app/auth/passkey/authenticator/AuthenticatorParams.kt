/*
 * Bundles the activity, passkey-enabled flag and passkey process that the authenticator uses.
 */
package com.eldalix.app.auth.passkey.authenticator

import android.app.Activity

import com.eldalix.app.auth.passkey.PasskeyProcess

data class AuthenticatorParams(
    val activity: Activity,
    val isPasskeyEnabled: Boolean,
    val passkeyProcess: PasskeyProcess
)
