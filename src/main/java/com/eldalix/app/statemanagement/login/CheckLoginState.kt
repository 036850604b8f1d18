/*
 * Immutable state holding whether a login check has been requested.
 */
package com.eldalix.app.statemanagement.login

import com.eldalix.app.core.statemanagement.state.State

data class CheckLoginState(
    val isLoginCheck: Boolean
) : State
