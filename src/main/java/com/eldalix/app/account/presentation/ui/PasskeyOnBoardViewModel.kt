/*
 * Holds the passkey onboarding screen state as a StateFlow that starts as Idle and becomes Ready
 * only when loadPasskeyOnboardingContents copies the provider's content model into it. The nav
 * header bypasses the flow and is read straight from the provider on each call.
 */
package com.eldalix.app.account.presentation.ui

import androidx.lifecycle.ViewModel
import com.eldalix.app.auth.passkey.presentation.model.UiScaffoldContentModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyContentProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PasskeyOnBoardViewModel @Inject constructor(
    private val passkeyContentProvider: PasskeyContentProvider
) :
    ViewModel() {

    interface PasskeyOnBoardUiState {
        object Idle : PasskeyOnBoardUiState

        class Ready(val uiScaffoldContentModel: UiScaffoldContentModel) : PasskeyOnBoardUiState
    }

    /**
     * Until loadPasskeyOnboardingContents runs, observers see only Idle. Calling it again replaces
     * the state with a new Ready object.
     */
    private val _uiState = MutableStateFlow<PasskeyOnBoardUiState>(PasskeyOnBoardUiState.Idle)
    val uiState: StateFlow<PasskeyOnBoardUiState> = _uiState

    fun loadPasskeyOnboardingContents() {
        _uiState.value = PasskeyOnBoardUiState.Ready(
            passkeyContentProvider.passkeyOnBoardContentModel
        )
    }

    fun getPasskeyOnboardNavHeader() = passkeyContentProvider.passkeyOnboardNavHeaderContentModel.navHeader
}
