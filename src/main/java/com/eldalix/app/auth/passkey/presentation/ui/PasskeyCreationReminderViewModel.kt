/*
 * Drives the passkey creation reminder screen through a small state machine held in a StateFlow.
 * The state starts as Idle, moves to Ready with scaffold content from the provider when
 * loadPasskeyCreationContents is called, and moves to Completed when completeRegisterPasskey is
 * called. Neither method checks the current state, so whichever call comes last sets the value
 * that collectors see.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import com.eldalix.app.auth.passkey.presentation.model.UiScaffoldContentModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel/ViewState Holder for the PasskeyCreationReminder UI screen.
 */
@HiltViewModel
class PasskeyCreationReminderViewModel
@Inject
constructor(private val passkeyContentProvider: PasskeyContentProvider) : ViewModel() {

    companion object {
        private const val TAG = "PasskeyProcess-ReminderViewModel"
    }
    private val _uiState = MutableStateFlow<PasskeyCreationReminderUiState>(PasskeyCreationReminderUiState.Idle)
    // Exposed as StateFlow so collectors can observe the state but not set it through this type.
    val uiState: StateFlow<PasskeyCreationReminderUiState> = _uiState

    sealed interface PasskeyCreationReminderUiState {
        object Idle : PasskeyCreationReminderUiState
        class Ready(val uiScaffoldContentModel: UiScaffoldContentModel) : PasskeyCreationReminderUiState
        object Completed : PasskeyCreationReminderUiState
    }

    // This function prepares the ViewModel for the create passkey screen and initializes the uiState.
    fun loadPasskeyCreationContents() {
        Log.d(TAG, "loadPasskeyCreationContents)+")

        val passkeyCreationContentModel = passkeyContentProvider.getPasskeyCreationContentModel()
        _uiState.value = PasskeyCreationReminderUiState.Ready(uiScaffoldContentModel = passkeyCreationContentModel)
    }

    fun completeRegisterPasskey() {
        Log.d(TAG, "completeRegisterPasskey)+")

        Log.d(TAG, "completeRegisterPasskey : _uiState.value = Completed")
        // Completed carries no content, so the scaffold model that Ready held is no longer in the
        // state.
        _uiState.value = PasskeyCreationReminderUiState.Completed
    }
}
