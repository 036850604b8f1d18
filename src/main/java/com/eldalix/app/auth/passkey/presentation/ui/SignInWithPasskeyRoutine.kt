/*
 * After a passkey sign-in result, posts a session query with the user's email, and logs any
 * failure instead of rethrowing it.
 */
package com.eldalix.app.auth.passkey.presentation.ui

class SignInWithPasskeyRoutine(
    private val result: Boolean,
    private val viewModel: PasskeyViewModel
) {
    suspend fun run() {
        try {
            // A false result or a null email ends the routine silently, so no query is made.
            if (!result) return
            val email = viewModel.getUserEmail() ?: return
            viewModel.postSessionQuery(email)
        } catch (e: Exception) {
            viewModel.logger.error("PasskeyViewModel", "Error while making session query api call", e)
        }
    }
}
