/*
 * Semantics block that marks its node as a heading so screen readers can jump between headings.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

private object WalletSettingsListItemHeading : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
