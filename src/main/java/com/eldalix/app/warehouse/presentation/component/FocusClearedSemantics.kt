/*
 * Semantics block that marks the node as not focused, for use wherever a semantics lambda is
 * expected.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.focused

internal object FocusClearedSemantics: Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.focused = false
    }
}
