package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role

/**
 * Creates a semantics callback for the fullscreen hero image.
 *
 * The callback announces the preview text together with the one-based number of the current image
 * and exposes the image role plus an assertive live region.
 *
 * Example:
 * ```kotlin
 * Modifier.semantics(
 *     properties = InventoryImageSemantics(
 *         productPreview = productPreview,
 *         heroImageState = pagerState,
 *     ),
 * )
 * ```
 *
 * @param productPreview Text announced before the image number.
 * @param heroImageState Pager state that holds the currently visible fullscreen image page.
 * @return Reusable semantics callback for the fullscreen image viewport.
 */
internal fun InventoryImageSemantics(
    productPreview: String,
    heroImageState: PagerState,
): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "$productPreview ${heroImageState.currentPage + 1}"
    role = Role.Image
    liveRegion = LiveRegionMode.Assertive
}
