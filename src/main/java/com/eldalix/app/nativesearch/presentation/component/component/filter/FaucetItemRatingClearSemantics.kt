/*
 * Semantics block that sets its element's content description to an empty string, so nothing is
 * read aloud for it.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private object FaucetItemRatingClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = ""
    }
}
