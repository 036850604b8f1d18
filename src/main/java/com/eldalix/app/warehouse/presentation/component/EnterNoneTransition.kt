/*
 * Supplies a navigation enter transition that never animates, for use wherever a destination
 * should appear instantly.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Stateless object, so one shared instance can be passed to any destination's enterTransition.
 */
internal object EnterNoneTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return EnterTransition.None
    }
}
