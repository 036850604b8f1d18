/*
 * Semantics lambda that marks the video controls container as a traversal group for accessibility
 * ordering.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

internal val videoControlsTraversalGroupLambda: (SemanticsPropertyReceiver) -> Unit = {
    it.isTraversalGroup = true
}
