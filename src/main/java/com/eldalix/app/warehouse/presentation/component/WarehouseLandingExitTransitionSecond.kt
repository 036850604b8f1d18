/*
 * Exit-transition callable whose body matches the None variant: it returns ExitTransition.None for
 * any scope, so destinations using it also leave without animation.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavBackStackEntry

@OptIn(ExperimentalAnimationApi::class)
object WarehouseLandingExitTransitionSecond :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The scope's initial and target back-stack entries are never read.
     */
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return ExitTransition.None
    }
}
