package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/** Same as [SearchRowInvisibleFirst] for another node of the search row. */
internal object SearchRowInvisibleSecond : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Needs the opt-in because invisibleToUser is experimental; the node still draws but
     * accessibility skips it.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
