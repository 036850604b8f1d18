/*
 * Supplies the enter-transition callback for a navigation destination; it ignores the transition
 * scope and always returns EnterTransition.None, so the screen appears with no enter animation.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

import kotlin.jvm.functions.Function1

object CreateWareHouseLandingScreen2_25 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(
        p1: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition? {
        return EnterTransition.None
    }
}
