/*
 * Jumps the hero pager straight to the fixed page index given at construction, without animation.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToHeroPageEffect(
    private val heroImageState: PagerState,
    private val index: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This suspends until the pager has reached the page.
        heroImageState.scrollToPage(index)
    }
}
