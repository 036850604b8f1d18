/*
 * Supplies a navigation exit-transition function that returns ExitTransition.None for every entry,
 * whatever the scope's initial or target state.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Disables nav exit transitions for warehouse destinations.
 */
internal object ExitTransitionProvider : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return ExitTransition.None
    }
}
