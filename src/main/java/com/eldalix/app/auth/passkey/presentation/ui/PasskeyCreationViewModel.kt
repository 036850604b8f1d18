/*
 * Drives the passkey creation screen with a StateFlow that moves from Idle to Ready when creation
 * content is loaded and to Completed when registration finishes. Each non-idle state carries a
 * scaffold model taken from PasskeyContentProvider. Two further boolean flows record whether a
 * passkey was deleted and whether a dialog should show, and updatePasskeyDeletedStatus always sets
 * both of them to the same value.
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
 * ViewModel/ViewState Holder for the PasskeyCreation UI screen.
 */
@HiltViewModel
class PasskeyCreationViewModel
@Inject
constructor(private val passkeyContentProvider: PasskeyContentProvider) : ViewModel() {

    companion object {
        private const val TAG = "PasskeyProcess-CreationViewModel"
    }
    private val _uiState = MutableStateFlow<PasskeyCreationUiState>(PasskeyCreationUiState.Idle)
    val uiState: StateFlow<PasskeyCreationUiState> = _uiState

    private val _isPasskeyDeleted = MutableStateFlow(false)
    // Typed as MutableStateFlow, so outside callers can write this flag and showDialog directly,
    // not only through updatePasskeyDeletedStatus.
    val isPasskeyDeleted: MutableStateFlow<Boolean> = _isPasskeyDeleted
    private val _showDialog = MutableStateFlow(false)
    val showDialog: MutableStateFlow<Boolean> = _showDialog

    sealed interface PasskeyCreationUiState {
        object Idle : PasskeyCreationUiState
        class Ready(val uiScaffoldContentModel: UiScaffoldContentModel) : PasskeyCreationUiState
        class Completed(val uiScaffoldContentModel: UiScaffoldContentModel) : PasskeyCreationUiState
    }

    // This function prepares the ViewModel for the create passkey screen and initializes the uiState.
    fun loadPasskeyCreationContents() {
        Log.i(TAG, "loadPasskeyCreationContents)+")

        val passkeyCreationContentModel = passkeyContentProvider.getPasskeyCreationContentModel()
        _uiState.value = PasskeyCreationUiState.Ready(uiScaffoldContentModel = passkeyCreationContentModel)

        Log.i(TAG, "loadPasskeyCreationContents)-")
    }

    fun completeRegisterPasskey() {
        Log.i(TAG, "completeRegisterPasskey)+")

        // Completed holds the set-up-complete content in the same model type that Ready uses, and
        // it replaces the creation content.
        val passkeyCreationContentModel = passkeyContentProvider.getSetUpCompleteContentModel()
        _uiState.value = PasskeyCreationUiState.Completed(uiScaffoldContentModel = passkeyCreationContentModel)

        Log.i(TAG, "completeRegisterPasskey)-")
    }

    fun updatePasskeyDeletedStatus(isDeleted: Boolean) {
        Log.i(TAG, "updatePasskeyDeletedStatus : isDeleted = $isDeleted")

        _isPasskeyDeleted.value = isDeleted
        // The dialog flag follows the deleted flag: true raises both flags, and false clears both.
        _showDialog.value = isDeleted
    }
}
