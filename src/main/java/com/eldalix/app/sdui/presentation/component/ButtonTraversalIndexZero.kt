/*
 * Gives an element the button role and traversal index 0, so screen readers reach it before
 * siblings with higher indices.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex

internal val buttonTraversalIndexZeroLambda: SemanticsPropertyReceiver.() -> Unit = {
    role = Role.Button
    traversalIndex = 0f
}
