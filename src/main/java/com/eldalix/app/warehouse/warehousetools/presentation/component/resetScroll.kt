/*
 * Animates a scroll state back to its top, suspending until the animation ends or is cancelled.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.foundation.ScrollState

internal suspend fun ScrollState.resetScroll() {
	animateScrollTo(0)
}
