package com.eldalix.app.sdui.presentation.component.adset

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object OverlayButtonSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * invisibleToUser is experimental in Compose UI, so this opt-in is needed for the call to
     * compile.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Marks the overlay button node as invisible to the user.
        receiver.invisibleToUser()
    }
}
