package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * Sets the semantics for a heading.
 *
 * This lambda is intended to be used inside a `Modifier.semantics(...)` block,
 * to mark the node as a heading.
 */
internal object HeadingSemanticsSetter : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Only the heading flag is set, which lets screen readers jump between headings; other
     * semantics stay as they are.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
