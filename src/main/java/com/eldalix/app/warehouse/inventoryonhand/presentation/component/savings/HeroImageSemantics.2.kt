package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role

/**
 * Reads the preview label with a one-based page number, so page index 2 is announced as "label 3";
 * assertive announces every change.
 */
@Suppress("FunctionNaming")
fun HeroImageSemantics(
    productPreview: String,
    heroImageState: PagerState
): SemanticsPropertyReceiver.() -> Unit =
    {
        contentDescription = productPreview + " " + (heroImageState.currentPage + 1)
        role = Role.Image
        liveRegion = LiveRegionMode.Assertive
    }
