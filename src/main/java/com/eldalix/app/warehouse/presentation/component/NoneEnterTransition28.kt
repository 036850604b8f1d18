/*
 * Stateless singleton lambda that turns off the enter animation for a navigation destination.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object NoneEnterTransition28 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Ignores the scope and never returns null, despite the nullable return type.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        EnterTransition.None
}
