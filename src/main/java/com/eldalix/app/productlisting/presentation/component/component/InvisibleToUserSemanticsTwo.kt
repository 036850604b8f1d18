/*
 * Hides a node from accessibility services when passed as a semantics block; file-private, so only
 * this file can use it.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

private object InvisibleToUserSemanticsTwo : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The opt-in acknowledges that invisibleToUser is experimental Compose UI API.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
