/*
 * Describes the navigation target for a shared web view screen with url, title and feature query
 * arguments. route is the placeholder pattern matched by the navigation library, and createRoute
 * builds a concrete path for it by filling each placeholder with a URI-encoded value.
 */
package com.eldalix.app.common.navigation

import android.net.Uri
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.eldalix.app.core.navigation.ScreenDestination

object WebViewDestination : ScreenDestination {
    const val BASE = "CommonWebView"
    const val ARG_URL = "url"
    const val ARG_TITLE = "title"
    const val ARG_FEATURE = "feature"

    override val route: String
        get() = "$BASE?$ARG_URL={$ARG_URL}&$ARG_TITLE={$ARG_TITLE}&$ARG_FEATURE={$ARG_FEATURE}"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(ARG_URL) { type = NavType.StringType },
        navArgument(ARG_TITLE) { type = NavType.StringType },
        navArgument(ARG_FEATURE) { type = NavType.StringType; defaultValue = "" }
    )

    fun createRoute(url: String, title: String, feature: String = ""): String {
        // Encoding keeps characters such as & and = inside the URL from splitting the query; for
        // example, "a=1&b=2" travels as the single value a%3D1%26b%3D2.
        val encodedUrl = Uri.encode(url)
        val encodedTitle = Uri.encode(title)
        val encodedFeature = Uri.encode(feature)
        return "$BASE?$ARG_URL=$encodedUrl&$ARG_TITLE=$encodedTitle&$ARG_FEATURE=$encodedFeature"
    }
}
