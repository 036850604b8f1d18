/*
 * Semantics block that sets traversalIndex to 1f, so this node is read after siblings with index
 * 0f and before those with 2f.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

internal object FeatureVariantCardContentTraversalIndex1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        props.traversalIndex = 1f
    }
}
