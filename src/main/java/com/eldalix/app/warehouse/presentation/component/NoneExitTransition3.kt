/*
 * Stateless singleton lambda that turns off the exit animation for a navigation destination.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object NoneExitTransition3 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The scope is unused, and the nullable return type never yields null.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) = ExitTransition.None
}
