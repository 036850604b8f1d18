/*
 * Semantics block that overwrites the node's content description with the same constant string
 * literal on every call.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private object WalletSettingsListItemDescription : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = ""
    }
}
