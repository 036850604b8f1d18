/*
 * Semantics block that sets traversalIndex to 0f, which equals the default; among siblings in a
 * traversal group, lower indexes are read first.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

internal object FeatureVariantCardContentTraversalIndex0 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        props.traversalIndex = 0f
    }
}
