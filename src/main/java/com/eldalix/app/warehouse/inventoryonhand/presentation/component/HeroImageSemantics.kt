package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role

/**
 * Returns a lambda to set semantics for the hero image section.
 */
fun heroImageSemantics(
    productPreview: String,
    heroImageState: PagerState
): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = productPreview + " " + (heroImageState.currentPage + 1)
    role = Role.Image
    liveRegion = LiveRegionMode.Assertive
}
