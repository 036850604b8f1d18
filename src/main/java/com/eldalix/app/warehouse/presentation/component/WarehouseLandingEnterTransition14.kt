/*
 * Navigation enter-transition lambda for a back stack entry that always returns
 * EnterTransition.None, so the destination appears at once with no animation.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object WarehouseLandingEnterTransition14 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, @JvmSuppressWildcards EnterTransition?> {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = EnterTransition.None
}
