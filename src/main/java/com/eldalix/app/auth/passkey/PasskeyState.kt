/*
 * Models a passkey operation's outcome as success with data, expiry with a message, or failure
 * with error state, cancel flag and exception.
 */
package com.eldalix.app.auth.passkey

sealed class PasskeyState<T> {

    class Success<T : Any>(val data: T) : PasskeyState<T>()

    class Expired<T>(val message: String) : PasskeyState<T>()

    class Failure<T>(
        val message: String,
        val errorState: PasskeyErrorState,
        val userCancel: Boolean = false,
        val exception: Exception,
    ) : PasskeyState<T>()
}
