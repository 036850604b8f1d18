/*
 * Semantics block that sets the given text as the node's content description, so accessibility
 * services read it for the progress bar.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ProgressBarSemantics(
    private val progressBarDescription: String
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = progressBarDescription
    }
}
