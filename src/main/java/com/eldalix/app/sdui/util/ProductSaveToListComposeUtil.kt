/*
 * Drives the save-to-list UI from the view model's state flows, with no layout of its own beyond
 * snackbars. When a list fetch is requested, the list-loading state either turns on the loader,
 * passes the navigation controller to the view model once lists are ready, or shows an error
 * snackbar. When a snackbar is pending and list creation has not failed, an add, remove or error
 * result updates the saved product, list details and favorite flag, shows a message, and then
 * clears the snackbar state. Messages come from remote string maps first, then from bundled
 * resources.
 */
package com.eldalix.app.sdui.util

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.domain.usecase.ApiState
import com.eldalix.app.sdui.domain.usecase.SaveToListState
import com.eldalix.app.sdui.presentation.component.SnackbarComponent
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun ProductSaveToListComposeUtil(
    saveToListViewModel: ProductSaveToListViewModel,
    navController: NavController,
    onResult: (Boolean) -> Unit = {},
) {
    val apiState by saveToListViewModel.apiState.collectAsState()
    val snackbarState by saveToListViewModel.isSnackbarEnabled.collectAsState()
    val isCreateListError by saveToListViewModel.isCreateListError.collectAsState()
    val saveState by saveToListViewModel.saveToListState.collectAsState()
    val shouldFetchLists by saveToListViewModel.shouldFetchLists.collectAsState()
    val isFromPdp by saveToListViewModel.isFromPdp.collectAsState()

    // A null or blank uiProductKey falls back to productId, so after setUiProductKey(null) later
    // results are keyed by product id.
    val uiKey = saveToListViewModel.uiProductKey.value.takeIf { !it.isNullOrBlank() } ?: saveToListViewModel.productId.value
    val stringsMap = remember { mutableStateMapOf<String, String>() }

    // Keyed on Unit, so this runs once while the composable stays in composition. The merged map
    // is a new copy, and the popup strings win on duplicate keys.
    LaunchedEffect(Unit) {
        try {
            val mergedMap = ProductTileStringProvider.getStringMapProductTile() + AddToListPopupStringProvider.stringMapAddToListPopup
            stringsMap.putAll(mergedMap)
        } catch (e: Exception) {
            Log.d("ProductTileCardComponent", "Error with setting stringsMap: $stringsMap")
        }
    }

    if (shouldFetchLists) {
        when (saveState) {
            is SaveToListState.Loading -> saveToListViewModel.setShowLoader(true)
            is SaveToListState.Ready -> {
                saveToListViewModel.handleSaveToListReadyState(navController)
            }
            is SaveToListState.Error -> {
                // The error message carried by the state wins if it is non-empty, then the remote
                // string, then the bundled resource.
                var errorMessage = stringsMap["getlistapierrormessage"] ?: stringResource(R.string.ListNotLoaded)
                if(!(saveState as SaveToListState.Error).message.isNullOrEmpty()){
                    errorMessage = (saveState as SaveToListState.Error).message!!
                }
                SnackbarComponent(errorMessage)
            }

            else -> {}
        }
    }

    // Skipped entirely while list creation is in error, so no add or remove message or state
    // update happens then.
    if (snackbarState && !isCreateListError) {
        when (apiState) {
            is ApiState.Completed.Created -> {
                // The explicit cast is needed because a delegated property gives no smart cast
                // after the is-check.
                val created = apiState as ApiState.Completed.Created
                saveToListViewModel.setListId(created.listId)
                saveToListViewModel.setListName(created.listName)
                saveToListViewModel.setItemNum(created.entryId)
                // Stores the list details under uiKey, which the Removed branch later reads back
                // through getProductData.
                saveToListViewModel.saveProductDetails(uiKey, created.listId, created.entryId, created.listName)

                // On the product detail page the favorite flag is set directly. Elsewhere it is
                // toggled per key and the UI key is cleared.
                if (isFromPdp) {
                    saveToListViewModel.setFavorite(true)
                } else {
                    saveToListViewModel.toggleFavorite(uiKey)
                    saveToListViewModel.setUiProductKey(null)
                }

                SnackbarComponent(
                    stringsMap["itemaddedmessage"] ?: "${stringResource(R.string.snack_item_added)} ${created.listName}"
                )
            }

            is ApiState.Completed.Removed -> {
                saveToListViewModel.setShowLoader(false)
                val productData = saveToListViewModel.getProductData(uiKey)
                val listName = productData?.listName

                if (isFromPdp) {
                    saveToListViewModel.setFavorite(false)
                } else {
                    saveToListViewModel.toggleFavorite(uiKey)
                    saveToListViewModel.setUiProductKey(null)
                }

                SnackbarComponent(
                    stringsMap["itemremovemessage"] ?: "${stringResource(R.string.snack_item_removed)} $listName"
                )
            }

            is ApiState.Error -> {
                saveToListViewModel.setShowLoader(false)
                (apiState as ApiState.Error).message?.let {
                    // With a remote add message present the text is add message, error text, then
                    // remove message, which is empty if missing. Otherwise the error text is
                    // formatted into the bundled resource.
                    val addMsg = stringsMap["itemaddedmessage"]
                    val removeMsg = stringsMap["itemremovemessage"] ?: ""

                    val finalMsg = when {
                        addMsg != null -> "$addMsg $it. $removeMsg"
                        else -> stringResource(R.string.errorMessage, it)
                    }
                    SnackbarComponent(finalMsg)
                }
            }

            else -> {}
        }
        // Runs after any result, including unhandled ones, so each enabled snackbar state is
        // handled once.
        saveToListViewModel.setSnackbarState(false)
        saveToListViewModel.snackbarDismissed()
    }
}
