/*
 * Flags a semantics node as a traversal group, so accessibility services read its children
 * together before moving on.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

private object TraversalGroupSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.isTraversalGroup = true
    }
}
