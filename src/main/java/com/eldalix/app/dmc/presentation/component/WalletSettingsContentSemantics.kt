/*
 * Semantics block with an empty body, so applying it adds nothing to the node's semantics.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object WalletSettingsContentSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Empty semantics - no action needed
    }
}
