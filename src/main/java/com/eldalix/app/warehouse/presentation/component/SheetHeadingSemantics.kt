/*
 * Singleton semantics block that, when applied, marks the receiving Compose node as a heading for
 * accessibility services.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object SheetHeadingSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
