/*
 * Enter-transition callable for navigation destinations that ignores its scope and yields
 * EnterTransition.None, so the entering screen appears without animation.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavBackStackEntry

@OptIn(ExperimentalAnimationApi::class)
object WarehouseLandingEnterTransitionNone :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Returning None rather than null turns the animation off instead of deferring to an outer
     * default.
     */
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return EnterTransition.None
    }
}
