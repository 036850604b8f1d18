/*
 * Extensions on Navigation Compose types for registering a composable from a ScreenDestination,
 * reading the current route, navigating single-top back to the graph start, popping, and launching
 * an activity with extras taken from a map.
 */
package com.eldalix.app.core.navigation

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * This shares its name with the library overload, and the call below resolves to the library
 * version because its parameter list differs.
 */
fun NavGraphBuilder.composable(
    destination: ScreenDestination,
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    composable(
        route = destination.route,
        arguments = destination.arguments,
        deepLinks = destination.deepLinks,
        content = { content(it) },
    )
}

/**
 * Returns null when the back stack is empty or the entry's destination has no route.
 */
fun NavController.getCurrentDestination() =
    currentBackStackEntry?.destination?.route


/**
 * shouldRestoreState drives both saving the popped entries' state and restoring the target's saved
 * state, so a destination gets its old state back only when it is true.
 */
fun NavController.navigateToSingleTopDestination(route: String, shouldRestoreState: Boolean) {
    navigate(route) {
        // Pop up to the start destination of the graph
        popUpTo(graph.findStartDestination().id) {
            saveState = shouldRestoreState
        }
        // Avoid multiple copies of the same destination
        launchSingleTop = true
        // Restore state of a previously selected destination
        restoreState = shouldRestoreState
    }
}

fun NavController.onBackPress() {
    popBackStack()
}

/**
 * Each map entry becomes an extra chosen by its runtime type. Any other type throws
 * IllegalArgumentException before the activity starts, and a null map starts it with no extras.
 */
fun <T : Activity> NavController.startActivity(destinationClass: Class<T>, map: Map<String, Any>? = null) {
    val intent = Intent(context, destinationClass)

    map?.forEach {
        when (val value = it.value) {
            is String -> {
                intent.putExtra(it.key, value)
            }
            is Int -> {
                intent.putExtra(it.key, value)
            }
            is Boolean -> {
                intent.putExtra(it.key, value)
            }
            is Double -> {
                intent.putExtra(it.key, value)
            }
            is Float -> {
                intent.putExtra(it.key, value)
            }
            is Long -> {
                intent.putExtra(it.key, value)
            }
            is Parcelable -> {
                intent.putExtra(it.key, value)
            }
            else -> throw IllegalArgumentException("Unsupported type: ${value.javaClass}")
        }
    }
    context.startActivity(intent)
}
