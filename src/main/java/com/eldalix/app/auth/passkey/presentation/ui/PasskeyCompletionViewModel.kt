/*
 * Hands the completion screen its set-up-complete content by delegating to the injected
 * PasskeyContentProvider, and keeps no state between calls.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import androidx.lifecycle.ViewModel
import com.eldalix.app.auth.passkey.presentation.model.SetUpCompleteContentModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModel/ViewState Holder for the PasskeyCompletion UI screen.
 */

@HiltViewModel
class PasskeyCompletionViewModel
@Inject constructor(private val passkeyContentProvider: PasskeyContentProvider) : ViewModel() {
    // Asks the provider again on every call; nothing is stored here.
    fun loadPasskeyCreationContents(): SetUpCompleteContentModel {
        return passkeyContentProvider.getSetUpCompleteContentModel()
    }
}
