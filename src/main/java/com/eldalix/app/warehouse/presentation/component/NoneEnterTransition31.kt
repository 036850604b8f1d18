/*
 * Stateless singleton lambda that makes a navigation destination appear without any enter
 * animation.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object NoneEnterTransition31 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The scope is unused, and the nullable return type is never null here.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        EnterTransition.None
}
