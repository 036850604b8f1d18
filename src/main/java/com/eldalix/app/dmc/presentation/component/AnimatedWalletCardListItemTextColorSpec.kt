/*
 * Supplies the spring animation spec for a colour animation on an enter/exit transition segment.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Calls spring() with no arguments, so the library's default damping and stiffness apply. The
 * receiver segment is never read.
 */
@Composable
private fun Transition.Segment<EnterExitState>.animatedWalletCardListItemTextColorSpec(): SpringSpec<Color> =
    spring()
