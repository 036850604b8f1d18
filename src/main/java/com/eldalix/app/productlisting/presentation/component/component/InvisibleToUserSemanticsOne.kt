/*
 * Marks a semantics node as invisible to accessibility services, packaged as a shared function
 * object for use as a semantics block.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object InvisibleToUserSemanticsOne : (SemanticsPropertyReceiver) -> Unit {
    /**
     * invisibleToUser is an experimental Compose UI API, so this opt-in is needed to call it.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
