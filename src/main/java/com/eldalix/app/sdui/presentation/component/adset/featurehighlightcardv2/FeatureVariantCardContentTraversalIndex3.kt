/*
 * Semantics block that sets traversalIndex to 3f, the highest index in this group, so it is read
 * after siblings indexed 0f to 2f.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

internal object FeatureVariantCardContentTraversalIndex3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        props.traversalIndex = 3f
    }
}
