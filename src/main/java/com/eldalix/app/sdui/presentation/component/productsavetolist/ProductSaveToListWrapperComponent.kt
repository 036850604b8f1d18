/*
 * Hosts a navigation graph that switches between the caller's own screen, a save-to-list screen
 * and a create-list screen, all sharing one ProductSaveToListViewModel. The nav controller is
 * created first and handed to ProductSaveToListComposeUtil with the view model, then passed into
 * both list screens. The graph starts at the caller-supplied screenDestination.
 */
package com.eldalix.app.sdui.presentation.component.productsavetolist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActions
import com.eldalix.app.sdui.presentation.component.CircularProgressIndicatorComponent
import com.eldalix.app.sdui.util.ProductSaveToListComposeUtil

@Composable
fun ProductSaveToListWrapperComponent(
    saveToListViewModel: ProductSaveToListViewModel,
    setHeaderAndWarehouseSelectorVisibility: (Boolean) -> Unit,
    screenDestination: String,
    saveToListAnalyticsActions: SaveToListAnalyticsActions,
    content: @Composable () -> Unit
) {
    val navController = rememberNavController()
    ProductSaveToListComposeUtil(saveToListViewModel, navController)
    NavHost(
        navController = navController,
        startDestination = screenDestination
    ) {
        composable(route = ProductSaveToListViewModel.SaveToLstScreenDestination.route) {
            // The lambda ignores isLoading and always passes false, so this screen hides the
            // header and warehouse selector; keying remember on the callback rebuilds the lambda
            // only when the callback changes.
            val productDisplayState = remember(setHeaderAndWarehouseSelectorVisibility) {
                { isLoading : Boolean -> setHeaderAndWarehouseSelectorVisibility(false) }
            }
            ProductSaveToListComponent(
                saveToListViewModel,
                navController,
                productDisplayState,
                saveToListAnalyticsActions
            )
        }
        composable(route = ProductSaveToListViewModel.CreateListScreenDestination.route) {
            // The list is read from the view model each time this destination composes and is
            // passed to the create-list screen.
            val fetchList = saveToListViewModel.getFetchList()
            // The create-list screen hides the header and warehouse selector in the same way as
            // the save-to-list screen.
            val productDisplayState = remember(setHeaderAndWarehouseSelectorVisibility) {
                { isLoading : Boolean -> setHeaderAndWarehouseSelectorVisibility(false) }
            }
            ProductCreateListComponent(
                fetchList,
                saveToListViewModel,
                navController,
                productDisplayState,
                saveToListAnalyticsActions,
            )
        }
        composable(route = screenDestination) {
            // The flow is remembered without a key, so the same flow is kept across
            // recompositions; each new value recomposes this destination.
            val showLoader by remember { saveToListViewModel.showLoader }.collectAsState()
            content.invoke()
            if (showLoader) {
                // Because it is emitted after content, this box fills the destination and centres
                // the spinner over the caller's screen while showLoader is true.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentSize(Alignment.Center),
                ) {
                    CircularProgressIndicatorComponent()
                }
            }
        }
    }
}
