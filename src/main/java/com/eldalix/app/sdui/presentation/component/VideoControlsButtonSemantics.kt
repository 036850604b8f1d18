package com.eldalix.app.sdui.presentation.component

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex

/**
 * Orders only among siblings in the same traversal group; keep 2f above the surface's index.
 */
private val videoControlsButtonSemantics: SemanticsPropertyReceiver.() -> Unit = {
    /**
     * These are for Accessibility.
     *
     * The controls are traversed after the video surface (traversal index 1) and are announced
     * as a button.
     *
     * To change the output, first change [videoSurfaceTraversalIndexSemantics].
     * */
    traversalIndex = 2f
    role = Role.Button
}
