/*
 * Supplies a navigation exit transition that never animates, for use wherever a destination should
 * vanish instantly.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Stateless object, so one shared instance can be passed to any destination's exitTransition.
 */
internal object ExitNoneTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return ExitTransition.None
    }
}
