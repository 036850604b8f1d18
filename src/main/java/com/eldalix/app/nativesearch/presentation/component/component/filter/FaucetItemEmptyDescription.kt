/*
 * Semantics block that sets an empty content description on its element, leaving accessibility
 * services no text to read.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private object FaucetItemEmptyDescription : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = ""
    }
}
