/*
 * Supplies the exit-transition callback for a navigation destination; it ignores the transition
 * scope and always returns ExitTransition.None, so the screen leaves with no exit animation.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

import kotlin.jvm.functions.Function1

object CreateWareHouseLandingScreen2_26 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(
        p1: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? {
        return ExitTransition.None
    }
}
