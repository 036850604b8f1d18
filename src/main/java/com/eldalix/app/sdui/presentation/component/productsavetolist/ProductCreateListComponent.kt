/*
 * Builds the screen for creating a new named list from the save-to-list flow, driven by the view
 * model's apiState and isFsaProduct flows. On every recomposition the current apiState is turned
 * into local loading and error flags, which then drive the header, error banner, product info,
 * name field, save button and loading spinner. The name field's action lambda and the save button
 * both call onSaveClick, which either sends createList or, for an empty name, raises a local "400"
 * error. A Completed state navigates up once, and setShowHeader hides the outer header on entry
 * and restores it on cancel or on disposal after a successful create.
 */
package com.eldalix.app.sdui.presentation.component.productsavetolist

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.input.VisualTransformation
import androidx.navigation.NavController
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActions
import com.eldalix.app.sdui.domain.usecase.ApiState
import com.eldalix.app.sdui.domain.usecase.SaveToListState
import com.eldalix.app.sdui.presentation.component.CircularProgressIndicatorComponent
import com.eldalix.app.sdui.presentation.component.ErrorComponent
import com.eldalix.app.sdui.presentation.component.OutlinedTextWithErrorComponent
import com.eldalix.app.sdui.presentation.component.header.ProductHeaderComponent
import com.eldalix.app.sdui.presentation.model.FetchListModel
import com.eldalix.app.sdui.util.AddToListPopupStringProvider
import com.eldalix.app.sdui.util.ProductTileStringProvider
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16

@Composable
fun ProductCreateListComponent(
    fetchModelList: List<FetchListModel>,
    saveToListViewModel: ProductSaveToListViewModel,
    navController: NavController,
    setShowHeader: (Boolean) -> Unit,
    saveToListAnalyticsActions: SaveToListAnalyticsActions
) {
    // The map starts empty, so the first composition resolves every text from stringResource.
    // After the merge below, it recomposes with the provider strings. With +, a key present in
    // both maps takes the popup map's value.
    val stringsMap = remember { mutableStateMapOf<String, String>() }
    LaunchedEffect(Unit) {
        try {
            // Merging the two maps
            stringsMap.putAll(
                ProductTileStringProvider.getStringMapProductTile() +
                        AddToListPopupStringProvider.stringMapAddToListPopup
            )
        } catch (e: Exception) {
            // Only logs the failure. Any key still missing from the map keeps falling back to the
            // bundled string resource.
            Log.d(
                "ProductCreateListComponent",
                "Error with setting stringsMap: $stringsMap"
            )
        }
    }

    val listName = remember { mutableStateOf("") }
    val isCreateListError = remember { mutableStateOf(false) }
    val isListNameError = remember { mutableStateOf(false) }
    val listNameErrorMessage = remember { mutableStateOf("") }

    // These two messages are recomputed each recomposition, so they switch to the provider text
    // once stringsMap is filled.
    val listNameRequiredMessage = stringsMap["listnamerequirederrormessage"]
        ?: stringResource(id = R.string.ListNameRequired)

    val duplicateListErrorMessage = stringsMap["duplicatewishlisterror"]
        ?: stringResource(id = R.string.ListAlreadyExists)

    val apiState = saveToListViewModel.apiState.collectAsState().value
    val keyboardController = LocalSoftwareKeyboardController.current
    val isNewListCreated = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    // Read on every recomposition, but the entry effect below only sees the value from the first
    // composition.
    val isFsaProduct = saveToListViewModel.isFsaProduct.collectAsState().value

    // Runs once when the screen enters composition. It hides the outer header and, for products
    // that are not FSA, reports the page-load analytics event.
    LaunchedEffect(key1 = Unit) {
        setShowHeader(false)
        if (!isFsaProduct) {
            saveToListAnalyticsActions.reportCreateNewListOnPageLoadEvent(
                saveToListViewModel.productIdAnalytics,
                saveToListViewModel.itemIdAnalytics,
                saveToListViewModel.itemCountAnalytics,
                saveToListViewModel.ratingsAnalytics,
            )
        }
    }

    // The header is restored on disposal only after a successful create. The cancel path restores
    // it itself, but the back button does not.
    DisposableEffect(Unit) {
        onDispose {
            if (isNewListCreated.value) {
                setShowHeader(true)
            }
        }
    }

    // This when runs in the composition body, so every recomposition with the same apiState
    // repeats its assignments; navigation and analytics therefore run in effects keyed on apiState.
    when (apiState) {

        is ApiState.Completed -> {
            // Read by the onDispose block above to decide whether to show the header again.
            isNewListCreated.value = true
            isLoading.value = false
            saveToListViewModel.updateShowList(false)
            // Navigation runs in an effect keyed on apiState instead of directly in composition,
            // so it happens once per Completed state.
            LaunchedEffect(apiState) {
                // Keyed on the Completed instance, so recompositions with the same state do not
                // navigate up again.
                navController.navigateUp()
            }
        }

        is ApiState.Error -> {
            isLoading.value = false
            if (!apiState.message.isNullOrEmpty()) {
                // The error message carries the HTTP status as text. "409" and "400" become inline
                // field errors under the name field, and any other value, or a null or empty
                // message, shows the banner instead.
                if (apiState.message == "409") {
                    // Keyed on apiState, so the duplicate-list analytics event fires once per
                    // Error instance, not on every recomposition.
                    LaunchedEffect(apiState) {
                        if (!isFsaProduct) {
                            saveToListAnalyticsActions.reportListAlreadyExistsErrorEvent(
                                duplicateListErrorMessage
                            )
                        }
                    }
                    isListNameError.value = true
                    listNameErrorMessage.value = duplicateListErrorMessage
                } else if (apiState.message == "400") {
                    isListNameError.value = true
                    listNameErrorMessage.value = listNameRequiredMessage
                } else {
                    isCreateListError.value = true
                }
            } else {
                isCreateListError.value = true
            }
        }

        is ApiState.Loading -> {
            // Clears earlier errors so stale messages are hidden while the request is in flight.
            isLoading.value = true
            isCreateListError.value = false
            isListNameError.value = false
            listNameErrorMessage.value = ""
        }

        else -> {
            // Covers Idle and any other state by clearing the banner. The inner block runs only
            // when isListNameError is already false, so a field error set earlier (for example the
            // 400 from onSaveClick) stays visible until the user types.
            isCreateListError.value = false
            if (!isListNameError.value) {
                isListNameError.value = false
                listNameErrorMessage.value = ""
            }
        }
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .semantics {
            // Gives accessibility services a pane title and treats the column as one traversal
            // group.
            paneTitle = "CreateList"
            isTraversalGroup = true
        }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // Header for creating a list
        ProductHeaderComponent(
            title = if (stringsMap["newlistoption"] != null) stringsMap["newlistoption"]!! else stringResource(
                id = R.string.create_newList
            ),
            showBackButton = fetchModelList.isNotEmpty(),
            onBackClick = {
                saveToListViewModel.updateShowList(false)
                navController.navigateUp()
            },
            onCancelClick = {
                saveToListViewModel.updateUI(ApiState.Idle)
                saveToListViewModel.updateSaveToListUI(SaveToListState.Idle)
                setShowHeader(true)
                if (fetchModelList.isNotEmpty()) {
                    // Pops two back-stack entries when lists exist (the case where the back button
                    // is also shown) and one otherwise.
                    for (i in 0..1) {
                        navController.popBackStack()
                    }
                } else {
                    navController.popBackStack()
                }
            },
            showFocus = true
        )

        // Show error if API returns error
        if (isCreateListError.value) {
            // Banner for failures that are neither 409 nor 400, using the provider text when
            // present.
            ErrorComponent(
                errorMessage = if (stringsMap["createwishlisterror"] != null) stringsMap["createwishlisterror"]!! else stringResource(
                    id = R.string.ListNotCreated
                )
            )
        }

        // Shows the product being saved, taken from the view model.
        ProductInfoInSaveListComponent(saveToListViewModel)

        // weight(1f) makes this column take the leftover height, which pushes the divider and save
        // button to the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dp_16)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Text field for list title
            OutlinedTextWithErrorComponent(
                listName.value,
                {
                    // Each keystroke resets apiState to Idle so the error branches stop
                    // re-applying their flags. The field error is then cleared directly.
                    saveToListViewModel.updateUI(ApiState.Idle)
                    listName.value = it
                    isListNameError.value = false
                    listNameErrorMessage.value = ""
                },
                if (stringsMap["listnamefieldlabel"] != null) stringsMap["listnamefieldlabel"]!! else stringResource(
                    id = R.string.label_listName
                ),
                isListNameError.value,
                listNameErrorMessage.value,
                {
                    // Same handler as the save button, so both paths validate and submit the name
                    // the same way.
                    onSaveClick(
                        keyboardController = keyboardController,
                        saveToListViewModel = saveToListViewModel,
                        isFsaProduct = isFsaProduct,
                        saveToListAnalyticsActions = saveToListAnalyticsActions,
                        listNameRequiredMessage = listNameRequiredMessage,
                        listName = listName,
                        isListNameError = isListNameError,
                        listNameErrorMessage = listNameErrorMessage
                    )
                },
                numericKeyboard = false,
                visualTransformation = VisualTransformation.None
            )
        }

        Divider(color = Color.LightGray, thickness = dp_1)

        // Save button. Sends the API call to create the list
        ProductSaveButtonComponent(onClick = {
            onSaveClick(
                keyboardController = keyboardController,
                saveToListViewModel = saveToListViewModel,
                isFsaProduct = isFsaProduct,
                saveToListAnalyticsActions = saveToListAnalyticsActions,
                listNameRequiredMessage = listNameRequiredMessage,
                listName = listName,
                isListNameError = isListNameError,
                listNameErrorMessage = listNameErrorMessage
            )
        }, newList = true, stringMap = stringsMap)
    }

    // To show loader UI till the API call is in process
    if (isLoading.value) {
        // Full-size box with the spinner centred in it, shown only while isLoading is true.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.Center)
        ) {
            CircularProgressIndicatorComponent()
        }
    }
}

/**
 * Hides the keyboard, then checks the name. Only an empty string is rejected: "  " is non-empty
 * and is sent to createList as is. A valid name clears the view model's create-error flag, reports
 * the click event for non-FSA products and sends the request, whose result comes back through
 * apiState.
 */
private fun onSaveClick(
    keyboardController: SoftwareKeyboardController?,
    saveToListViewModel: ProductSaveToListViewModel,
    isFsaProduct: Boolean,
    saveToListAnalyticsActions: SaveToListAnalyticsActions,
    listNameRequiredMessage: String,
    listName: MutableState<String>,
    isListNameError: MutableState<Boolean>,
    listNameErrorMessage: MutableState<String>
) {
    keyboardController?.hide()
    // Create the list only when a name was entered
    if (listName.value.isNotEmpty()) {
        // Marks the view model's create-error flag false before the request is sent.
        saveToListViewModel.setisCreateListError(false)
        if (!isFsaProduct) {
            saveToListAnalyticsActions.reportSaveToListClickFromCreateListPageEvent()
        }
        // Sends the API call to create the list
        saveToListViewModel.createList(listName.value)
    } else {
        // Show error message
        saveToListViewModel.setisCreateListError(true)
        // For non-FSA products, reports the name-required analytics event with the same message
        // that is shown under the field.
        if (!isFsaProduct) {
            saveToListAnalyticsActions.reportListNameRequiredErrorEvent(listNameRequiredMessage)
        }
        // Pushes a "400" Error so the composable's 400 branch sets the same field error on the
        // next recomposition. The two assignments below set it right away for the current frame.
        saveToListViewModel.updateUI(ApiState.Error("400"))
        isListNameError.value = true
        listNameErrorMessage.value = listNameRequiredMessage
    }
}
