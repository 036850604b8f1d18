/*
 * Makes the video surface a traversal group, ordering its children's accessibility traversal
 * within it.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

private val videoSurfaceTraversalGroupSemantics: SemanticsPropertyReceiver.() -> Unit = {
    isTraversalGroup = true
}
