/*
 * Semantics block that clears the spoken text of its element by setting an empty content
 * description.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private object FaucetItemRatingNestedClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = ""
    }
}
