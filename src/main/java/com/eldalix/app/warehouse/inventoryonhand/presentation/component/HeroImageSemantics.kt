/*
 * Builds accessibility semantics for the hero image pager. It describes the image as
 * productPreview followed by the 1-based page number, gives it the image role, and marks it as an
 * assertive live region. It comes both as a function returning a lambda and as an internal class
 * with an invoke operator. Each reads currentPage at the moment it is applied.
 */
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

internal class HeroImageSemantics(
    private val productPreview: String,
    private val heroImageState: PagerState,
) {
    operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // currentPage is zero-based, so the first page is announced with the number 1.
        semantics.contentDescription = "$productPreview ${heroImageState.currentPage + 1}"
        semantics.role = Role.Image
        // An assertive live region asks screen readers to announce description changes right away,
        // such as after a page change.
        semantics.liveRegion = LiveRegionMode.Assertive
    }
}
