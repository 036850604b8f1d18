/*
 * Reads the state an enter/exit transition is heading to.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition

/**
 * Returns targetState, which can differ from currentState while the animation runs.
 */
private fun Transition<EnterExitState>.animatedWalletCardListItemTextTargetState(): EnterExitState =
    targetState
