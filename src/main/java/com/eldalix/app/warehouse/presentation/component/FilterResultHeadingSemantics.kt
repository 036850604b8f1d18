/*
 * A semantics block that marks its receiver node as a heading for accessibility services.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

private object FilterResultHeadingSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
