/*
 * Exit-transition callable for navigation destinations that ignores its scope and yields
 * ExitTransition.None, so the leaving screen disappears without animation.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavBackStackEntry

@OptIn(ExperimentalAnimationApi::class)
object WarehouseLandingExitTransitionNone :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * Returning None rather than null turns the animation off instead of deferring to an outer
     * default.
     */
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return ExitTransition.None
    }
}
