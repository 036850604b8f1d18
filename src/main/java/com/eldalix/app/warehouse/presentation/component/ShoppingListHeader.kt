/*
 * Picks the shopping-list top bar for the current navigation route. The landing route gets a bar
 * with back and add actions. Routes starting with the lists route get a detail bar, but only when
 * the back stack entry carries both a numeric listId and a listName. The add route gets a bar
 * titled with the view model's new list name. A null route shows no bar.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.eldalix.app.shoppinglist.component.AddShoppingListTopBar
import com.eldalix.app.shoppinglist.component.LandingListComposeViewModel
import com.eldalix.app.shoppinglist.component.ShoppingListDetailTopBar
import com.eldalix.app.shoppinglist.component.ShoppingListDetailViewModel
import com.eldalix.app.shoppinglist.component.ShoppingListTopBar
import com.eldalix.app.shoppinglist.destination.ShoppingAddListDestination
import com.eldalix.app.shoppinglist.destination.ShoppingLandingListsDestination
import com.eldalix.app.shoppinglist.destination.ShoppingListsDestination

@Composable
fun ShowShoppingListsHeader(
    currentRoute: String?,
    title: String,
    navController: NavHostController,
    backStackEntry: NavBackStackEntry?,
    shoppingListDetailViewModel: ShoppingListDetailViewModel,
    listComposeViewModel: LandingListComposeViewModel,
) {
    // LANDING PAGE - ROUTE = SHOPPING LISTS
    if (currentRoute == ShoppingLandingListsDestination.route) {
        // remember keyed on navController keeps the same lambda instance across recompositions
        // until the controller changes.
        val onNavigationBack: (() -> Unit) =
            remember(navController) {
                { navController.popBackStack() }
            }
        val onNavigateToAdd: (() -> Unit) =
            remember(navController) {
                {
                    navController.navigate(ShoppingAddListDestination.route)
                }
            }
        ShoppingListTopBar(
            title = title,
            onBackClick = onNavigationBack,
            onAddClick = onNavigateToAdd,
        )
    }

    // SHOPPING LIST DETAIL PAGE - ROUTE = SHOPPING LIST ID
    if (currentRoute != null && currentRoute.startsWith(ShoppingListsDestination.route)) {
        // The hosts' route passes listId as a string (as the detail screen reads it). listId is null
        // when the entry, its arguments or a numeric id are missing.
        val listId = backStackEntry?.arguments?.getString("listId")?.toLongOrNull()
        // Both arguments are required, so if either is missing the detail bar is left out rather
        // than shown with defaults.
        val listName = backStackEntry?.arguments?.getString("listName")

        if (listId != null && listName != null) {
            ShoppingListDetailTopBar(
                listName = listName,
                navController = navController,
                viewModel = shoppingListDetailViewModel,
                listId = listId,
            )
        }
    }

    // Add Shopping List
    if (currentRoute == ShoppingAddListDestination.route) {
        // collectAsState recomposes this part whenever newListName emits, so the title and the
        // Done state follow what the user types.
        val newListName = listComposeViewModel.newListName.collectAsState()

        val onNavigationBack: (() -> Unit) =
            remember(navController) {
                { navController.popBackStack() }
            }
        // Keyed on both values, so a replaced view model gets a lambda that calls the current
        // instance.
        val onAddListClick: (() -> Unit) =
            remember(navController, listComposeViewModel) {
                { listComposeViewModel.onAddNewList(navController) }
            }
        // Done is enabled only when the name has a non-whitespace character; for example, "  "
        // keeps it disabled.
        AddShoppingListTopBar(
            title = newListName.value,
            name = newListName.value,
            onCloseClick = onNavigationBack,
            onDoneClick = onAddListClick,
            doneEnabled = newListName.value.isNotBlank(),
        )
    }
}
