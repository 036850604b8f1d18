package com.eldalix.app.statemanagement.passkey

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

/**
 * File name: PasskeyReducer.kt
 * Description: PasskeyReducer class manages processing of PasskeyActions and updates the specific Passkey States.
 * New reducer registered to the Global Reducer for united Reducer execution.
 */
class PasskeyReducer : Reducer {

    init {
        // Registers under the simple name "PasskeyAction" each time an instance is constructed.
        GlobalAppReducer.registerReducer(PasskeyAction::class.simpleName.toString(), this)
    }

    /**
     * Create copy of the current State and copy with update state values based on PasskeyAction
     */
    override fun <T : State> execute(state: T, action: Action): T {
        var newState : State = state
        // Each action needs its matching state subtype. For example, a PasskeyOnBoarding with a
        // PasskeyCreationState throws ClassCastException.
        when (action) {
            is PasskeyAction.PasskeyCreation -> {
                newState = (state as PasskeyState.PasskeyCreationState)
                    .copy(isStarted = action.isStarted)
            }
            is PasskeyAction.PasskeyCreationReminder -> {
                newState = (state as PasskeyState.PasskeyCreationReminderState)
                    .copy(isStarted = action.isStarted)
            }
            is PasskeyAction.PasskeyOnBoarding -> {
                newState = (state as PasskeyState.PasskeyOnboardingState)
                    .copy(isStarted = action.isStarted)
            }
            is PasskeyAction.PasskeyAuthentication -> {
                // Both flags are overwritten together, so an action that only sets isCompleted
                // also resets isStarted to false.
                newState = (state as PasskeyState.PasskeyAuthenticationState)
                    .copy(isStarted = action.isStarted, isCompleted = action.isCompleted)
            }
            is PasskeyAction.PasskeyExpired -> {
                newState = (state as PasskeyState.PasskeyExpiredState)
                    .copy(isExpired = action.isExpired)
            }
            else -> {}
        }
        // Unhandled actions return the same state instance unchanged. The cast back to T is
        // unchecked.
        return newState as T
    }
}
