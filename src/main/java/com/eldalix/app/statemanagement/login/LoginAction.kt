/*
 * Login actions: one requests a login check, the other reports the signed-in outcome.
 */
package com.eldalix.app.statemanagement.login

import com.eldalix.app.core.statemanagement.action.Action

sealed class LoginAction : Action {
    data class CheckLogin(val checkLogin: Boolean) : LoginAction()
    data class LoggedIn(val isLoggedIn: Boolean, val encryptedToken: String? = null) : LoginAction()
}
