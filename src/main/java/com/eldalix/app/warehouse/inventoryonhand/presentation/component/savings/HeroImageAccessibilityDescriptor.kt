/*
 * Sets the accessibility semantics for the hero image pager, using a description that names the
 * product preview and the current page.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role

/**
 * Provides a human-readable description for accessibility services.
 */
internal class HeroImageAccessibilityDescriptor(
    private val productPreview: String,
    private val heroImageState: PagerState,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The zero-based page is shifted by one, so page 0 reads as "<preview> 1".
        semantics.contentDescription = "$productPreview ${heroImageState.currentPage + 1}"
        semantics.role = Role.Image
        // An assertive live region makes accessibility services announce the changed description
        // as the page changes.
        semantics.liveRegion = LiveRegionMode.Assertive
    }
}
