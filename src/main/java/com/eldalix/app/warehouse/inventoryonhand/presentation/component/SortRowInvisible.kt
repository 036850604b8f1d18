package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/** Hides the node from accessibility services in the sort row. */
internal object SortRowInvisible : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Experimental API opt-in; the node still draws normally, and only accessibility services skip
     * it.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
