/*
 * Marks the semantics node it is applied to as a heading, so accessibility services announce it as
 * one.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

private object HeadingSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
