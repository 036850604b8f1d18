/*
 * Hides its node from accessibility services; only semantics change, so the node is still drawn.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object WarehouseToolsInvisibleToUserSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The opt-in is needed because invisibleToUser is an experimental Compose UI API.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
