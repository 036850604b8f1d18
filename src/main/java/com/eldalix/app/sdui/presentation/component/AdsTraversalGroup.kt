package com.eldalix.app.sdui.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

/**
 * A semantics lambda that marks the ad player container as a traversal group.
 */
internal val adsTraversalGroupLambda: (SemanticsPropertyReceiver) -> Unit = {
    it.isTraversalGroup = true
}
