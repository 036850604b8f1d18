/*
 * Semantics block that sets traversalIndex to 0f, the default value; sibling nodes in the same
 * traversal group with lower indexes are read first.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

internal object HorizontalCardViewTraversalIndex0 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        props.traversalIndex = 0f
    }
}
