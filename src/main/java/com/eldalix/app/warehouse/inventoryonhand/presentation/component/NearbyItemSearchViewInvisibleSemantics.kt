/*
 * A semantics block that hides its node from accessibility services.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

private object NearbyItemSearchViewInvisibleSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // invisibleToUser keeps the node in the semantics tree but tells screen readers to skip
        // it.
        receiver.invisibleToUser()
    }
}
