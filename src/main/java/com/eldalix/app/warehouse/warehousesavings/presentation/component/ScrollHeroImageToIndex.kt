/*
 * Jumps the hero pager straight to a chosen page without animation and leaves any carousel
 * untouched.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * The target index is fixed when the object is built.
 */
private class ScrollHeroImageToIndex(
    private val heroImageState: PagerState,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Scroll HeroImage to selected index
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        heroImageState.scrollToPage(index)
    }
}
