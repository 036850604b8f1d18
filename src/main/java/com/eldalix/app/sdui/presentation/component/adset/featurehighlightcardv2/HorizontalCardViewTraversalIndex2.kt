/*
 * Semantics block that sets traversalIndex to 2f, so this node is read after sibling nodes in the
 * same group indexed 0f and 1f.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

internal object HorizontalCardViewTraversalIndex2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        props.traversalIndex = 2f
    }
}
