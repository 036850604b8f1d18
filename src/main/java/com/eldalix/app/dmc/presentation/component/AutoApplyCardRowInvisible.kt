/*
 * Semantics block that hides its node from accessibility services, opting into the experimental
 * Compose UI API that invisibleToUser requires.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

@OptIn(ExperimentalComposeUiApi::class)
private object AutoApplyCardRowInvisible : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.invisibleToUser()
    }
}
