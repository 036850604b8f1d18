/*
 * Declares a navigation destination whose route template carries three string query arguments:
 * url, title and feature. createRoute fills that template by URI-encoding each value under the
 * same keys, so the template, the argument list and createRoute must stay in step.
 */
package com.eldalix.app.account.presentation.destination.appsettings

import android.net.Uri
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.eldalix.app.core.navigation.ScreenDestination

internal object AppSettingsDetailsDestination : ScreenDestination {
    const val ARG_URL = "url"
    const val ARG_TITLE = "title"
    const val ARG_FEATURE = "feature"

    override val route: String = "AppSettingsDetails?$ARG_URL={$ARG_URL}&$ARG_TITLE={$ARG_TITLE}&$ARG_FEATURE={$ARG_FEATURE}"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(ARG_URL) { type = NavType.StringType },
        navArgument(ARG_TITLE) { type = NavType.StringType },
        navArgument(ARG_FEATURE) { type = NavType.StringType },
    )

    /**
     * Delegates to the interface's default deep links.
     */
    override val deepLinks: List<NavDeepLink>
        get() = super.deepLinks

    /**
     * Keeps only the path before '?', then appends encoded values; for example, createRoute("a b",
     * "T") yields "AppSettingsDetails?url=a%20b&title=T&feature=".
     */
    fun createRoute(url: String, title: String, feature: String = ""): String = route.substringBefore('?') +
        "?$ARG_URL=${Uri.encode(url)}&$ARG_TITLE=${Uri.encode(title)}&$ARG_FEATURE=${Uri.encode(feature)}"
}
