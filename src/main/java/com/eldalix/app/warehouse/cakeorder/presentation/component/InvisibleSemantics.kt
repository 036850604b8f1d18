/*
 * Hides the semantics node it is applied to from accessibility services.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

private object InvisibleSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Opt-in is required because invisibleToUser is marked experimental in Compose UI.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.invisibleToUser()
    }
}
