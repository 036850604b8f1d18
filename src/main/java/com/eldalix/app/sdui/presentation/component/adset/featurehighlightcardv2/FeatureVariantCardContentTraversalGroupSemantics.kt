/*
 * Semantics block that sets isTraversalGroup, so accessibility services read the marked node's
 * descendants as one unit before moving on to its siblings.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

/**
 * Marks the content as a traversal group.
 */
internal object FeatureVariantCardContentTraversalGroupSemantics :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        props.isTraversalGroup = true
    }
}
