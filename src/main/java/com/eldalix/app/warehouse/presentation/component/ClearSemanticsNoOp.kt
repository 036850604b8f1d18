package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A single shared instance, so passing it never allocates a new lambda.
 */
private object ClearSemanticsNoOp : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets nothing, so the cleared node keeps no semantics.
    }
}
