package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role

/*
 * The pager helpers that SavingsShowTabletPortrait calls, written from its calls and from the live
 * warehousesavings SavingsShowTabletPortrait, which does the same steps inline.
 */

/**
 * Animates the hero pager to the thumbnail the user picked.
 */
internal suspend fun animateToImage(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}

/**
 * Moves the hero pager one page back and scrolls the thumbnail list to the same index (thumbnails
 * match pages one to one). The caller shows the button only when the current page is not 0.
 */
internal suspend fun previousImage(pagerState: PagerState, listState: LazyListState) {
    val listItemIndex = pagerState.currentPage - 1
    pagerState.scrollToPage(listItemIndex)
    listState.animateScrollToItem(listItemIndex)
}

/**
 * Moves the hero pager one page forward and scrolls the thumbnail list to the same index. The
 * caller shows the button only when a next page exists.
 */
internal suspend fun nextImage(pagerState: PagerState, listState: LazyListState) {
    val listItemIndex = pagerState.currentPage + 1
    pagerState.scrollToPage(listItemIndex)
    listState.animateScrollToItem(listItemIndex)
}

/**
 * The hero page's semantics: the preview text numbered from 1 (page 0 is read as 1), an image role,
 * and an assertive live region so a page change is announced.
 */
internal fun SemanticsPropertyReceiver.pageSemantics(productPreview: String, pagerState: PagerState) {
    contentDescription = "$productPreview ${pagerState.currentPage + 1}"
    role = Role.Image
    liveRegion = LiveRegionMode.Assertive
}

/**
 * The double tap passes the tap point's distance from the image centre times the new scale,
 * negated. Scaling by [scale] about the centre moves that point by its distance times (scale - 1),
 * so the translation that keeps the tapped point under the finger is this offset times
 * (scale - 1) / scale. Not coerced to the pan bounds; the next drag or pinch does that.
 */
internal fun Offset.calculateNewOffset(scale: Float): Offset =
    if (scale <= 0f) Offset.Zero else this * ((scale - 1f) / scale)
