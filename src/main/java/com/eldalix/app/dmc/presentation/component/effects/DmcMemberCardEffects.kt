package com.eldalix.app.dmc.presentation.component.effects

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

/**
 * Waits for the given duration each time the current page of the pager changes.
 */
@Composable
fun DmcMemberPageDelayLoadEffect(pagerState: PagerState, autoSlideDuration: Long) {
    // Keyed on the current page, so each page change cancels the running delay and starts a new
    // one.
    LaunchedEffect(pagerState.currentPage) {
        delay(autoSlideDuration)
    }
}
