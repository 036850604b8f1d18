package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

// Semantics block that marks the node as a heading
internal object HeadingSemantics : ((SemanticsPropertyReceiver) -> Unit) {
    /**
     * Lets accessibility services jump between headings. One shared instance serves every caller.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
