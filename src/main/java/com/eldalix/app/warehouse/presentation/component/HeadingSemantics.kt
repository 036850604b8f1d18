package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * Marks the node as a heading so screen readers can jump to it.
 */
private object HeadingSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) { semantics.heading() }
}
