/*
 * Navigation exit-transition lambda for a back stack entry that always returns
 * ExitTransition.None, so leaving the destination removes it at once with no animation.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object WarehouseLandingExitTransition18 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, @JvmSuppressWildcards ExitTransition?> {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = ExitTransition.None
}
