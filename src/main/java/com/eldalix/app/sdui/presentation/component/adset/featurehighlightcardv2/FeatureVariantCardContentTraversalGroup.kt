package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

/** Used with clearAndSetSemantics to mark the content as one traversal group. */
internal object FeatureVariantCardContentTraversalGroup : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        // Screen readers finish this node's children before moving on to its siblings.
        props.isTraversalGroup = true
    }
}
