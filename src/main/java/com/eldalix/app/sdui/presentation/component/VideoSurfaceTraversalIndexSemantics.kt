/*
 * Sets the video surface's traversal index to 1, ahead of the controls' index 2.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

private val videoSurfaceTraversalIndexSemantics: SemanticsPropertyReceiver.() -> Unit = {
    traversalIndex = 1f
}
