/*
 * Semantics block that sets traversalIndex to 2f, so this node is read after siblings with index
 * 1f and before those with 3f.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

internal object FeatureVariantCardContentTraversalIndex2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        props.traversalIndex = 2f
    }
}
