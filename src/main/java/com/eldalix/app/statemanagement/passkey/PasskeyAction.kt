/*
 * Sealed passkey actions whose flags PasskeyReducer copies into the matching PasskeyState subtype,
 * so each action must be paired with that subtype's state.
 */
package com.eldalix.app.statemanagement.passkey

import com.eldalix.app.core.statemanagement.action.Action

/**
 * File name: PasskeyAction.kt
 * Description: Declaration of different Passkey Actions
 */
sealed class PasskeyAction : Action {
    data class PasskeyCreation(val isStarted: Boolean) : PasskeyAction()

    data class PasskeyOnBoarding(val isStarted: Boolean) : PasskeyAction()

    data class PasskeyCreationReminder(val isStarted: Boolean) : PasskeyAction()

    data class PasskeyExpired(val isExpired: Boolean) : PasskeyAction()

    /**
     * Both flags default to false, so an omitted argument resets that flag in the state.
     */
    data class PasskeyAuthentication(
        val isStarted: Boolean = false,
        val isCompleted: Boolean = false
    ) : PasskeyAction()
}
