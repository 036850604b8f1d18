/*
 * Defines the passkey states the store can hold, each an immutable data class carrying start,
 * completion or expiry flags.
 */
package com.eldalix.app.statemanagement.passkey

import com.eldalix.app.core.statemanagement.state.State

sealed class PasskeyState : State {
    
    data class PasskeyOnboardingState(val isStarted: Boolean) : PasskeyState()
    data class PasskeyCreationReminderState(val isStarted: Boolean) : PasskeyState()
    data class PasskeyCreationState(val isStarted: Boolean) : PasskeyState()
    /**
     * Only this variant tracks completion apart from starting.
     */
    data class PasskeyAuthenticationState(val isStarted: Boolean, val isCompleted: Boolean) : PasskeyState()
    data class PasskeyExpiredState(val isExpired: Boolean) : PasskeyState()
}
