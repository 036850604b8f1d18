/*
 * Stateless singleton lambda that removes a navigation destination with no exit animation.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object NoneExitTransition32 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * Ignores the scope and always returns ExitTransition.None rather than null.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) = ExitTransition.None
}
