/*
 * Supplies, as one reusable object, a semantics block that removes whatever element it is applied
 * to from accessibility services.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * [BarWareHouseSearchView] Hides the element from accessibility services
 */
internal object BarSearchInvisibleToUser : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Screen readers skip this node entirely, so any text it shows is not announced.
        receiver.invisibleToUser()
    }
}
