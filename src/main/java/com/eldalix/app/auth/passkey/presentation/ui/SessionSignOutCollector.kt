/*
 * Flow collector that resets the passkey sign-in state to null and clears the in-app notification
 * each time a session sign-out is emitted.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

class SessionSignOutCollector(
    private val viewModel: PasskeyViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.passkey.setSignInWithPasskeyState(null)
        viewModel.clearInAppNotification()
        Log.i("PasskeyViewModel", "Session Cleared")
    }
}
