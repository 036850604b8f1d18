/*
 * Wraps the sign-in check in a function, so it is re-evaluated on each call.
 */
package com.eldalix.app.sdui.presentation.model

data class MemberSignIn(
    val isSignedIn: () -> Boolean
)
