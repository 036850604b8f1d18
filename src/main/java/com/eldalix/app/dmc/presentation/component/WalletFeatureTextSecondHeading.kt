/*
 * Semantics block that marks its node as a heading, with the same effect as
 * WalletFeatureTextHeading.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

private object WalletFeatureTextSecondHeading : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
