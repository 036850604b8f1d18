/*
 * Sets the hero image pager's accessibility semantics. The description combines the product
 * preview text with a one-based page number, the role is image, and an assertive live region makes
 * page changes get announced.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role

@OptIn(ExperimentalFoundationApi::class)
class HeroImageSemantics(
    private val productPreview: String,
    private val heroImageState: PagerState
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        // currentPage counts from zero, so page 0 reads as productPreview followed by " 1".
        semantics.contentDescription =
            productPreview + " " + (heroImageState.currentPage + 1)
        semantics.role =
            Role.Image
        semantics.liveRegion =
            LiveRegionMode.Assertive
    }
}
