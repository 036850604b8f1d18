/*
 * Picks the top bar title for the current navigation route. Unknown or null routes fall back to
 * the lists title.
 */
package com.eldalix.app.shoppinglist

import android.net.Uri
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.eldalix.app.common.navigation.WebViewDestination
import com.eldalix.app.shoppinglist.destination.ShoppingAddListDestination
import com.eldalix.app.shoppinglist.destination.ShoppingListsDestination

@Composable
fun getTitleResForRoute(route: String?, bundle: Bundle?): String {
    // Branches are tried in order, so exact route matches come before the web view prefix test. A
    // null route reaches the fallback, because the safe call gives null rather than true.
    return when {
        route == ShoppingListsDestination.route -> stringResource(R.string.Settings_List)
        route == ShoppingAddListDestination.route -> stringResource(R.string.ShoppingList_AddListTitle)
        // Web view routes carry their title as an encoded navigation argument
        route?.startsWith(WebViewDestination.route) == true ->
            Uri.decode(bundle?.getString("title") ?: "")
        else -> stringResource(R.string.Settings_List)
    }
}
