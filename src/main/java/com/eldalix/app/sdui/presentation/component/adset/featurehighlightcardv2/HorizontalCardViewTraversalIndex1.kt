/*
 * Semantics block that sets traversalIndex to 1f, so this node is read after siblings indexed 0f
 * and before those indexed 2f.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

internal object HorizontalCardViewTraversalIndex1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        props.traversalIndex = 1f
    }
}
