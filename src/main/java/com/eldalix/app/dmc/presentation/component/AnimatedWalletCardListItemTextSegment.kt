/*
 * Exposes the current segment of an enter/exit transition.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition

/**
 * Returns segment unchanged, which pairs the initial and target states.
 */
private fun Transition<EnterExitState>.animatedWalletCardListItemTextSegment(): Transition.Segment<EnterExitState> =
    segment
