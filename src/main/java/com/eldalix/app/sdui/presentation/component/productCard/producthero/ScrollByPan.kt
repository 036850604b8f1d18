/*
 * Scrolls by the vertical pan with the sign flipped, so content follows the finger's drag.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.geometry.Offset

internal suspend fun scrollByPan(scrollState: ScrollState, pan: Offset) {
    scrollState.scrollBy(-pan.y)
}
