/*
 * Gives an element the button role and traversal index 1, so it is read after siblings with lower
 * indices.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex

internal val buttonTraversalIndexOneLambda: SemanticsPropertyReceiver.() -> Unit = {
    traversalIndex = 1f
    role = Role.Button
}
