/*
 * Animates the given pager to its fixed page index, suspending until the scroll animation
 * finishes.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

private class ScrollToHeroPageAction(
    private val heroImageState: PagerState,
    private val index: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        heroImageState.animateScrollToPage(index)
    }
}
