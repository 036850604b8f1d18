package com.eldalix.app.sdui.presentation.component.productsavetolist

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActions
import com.eldalix.app.sdui.domain.usecase.ApiState
import com.eldalix.app.sdui.domain.usecase.SaveToListState
import com.eldalix.app.sdui.presentation.component.CircularProgressIndicatorComponent
import com.eldalix.app.sdui.presentation.component.ErrorComponent
import com.eldalix.app.sdui.presentation.component.header.ProductHeaderComponent
import com.eldalix.app.sdui.presentation.model.FetchListModel
import com.eldalix.app.sdui.util.AddToListPopupStringProvider
import com.eldalix.app.sdui.util.ProductTileStringProvider
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_14
import kotlinx.coroutines.launch

/**
 * `ProductSaveToListComponent` is a composable function that displays a component to save a product to a shopping list.
 * It retrieves a map of product tile strings and uses a view model to manage the state of the save to list functionality.
 */
@SuppressLint("SuspiciousIndentation", "CoroutineCreationDuringComposition")
@Composable
fun ProductSaveToListComponent(
    saveToListViewModel: ProductSaveToListViewModel,
    navController: NavController,
    setShowHeader: (Boolean) -> Unit,
    saveToListAnalyticsActions: SaveToListAnalyticsActions
) {
    // Starts empty on first composition, so every lookup below falls back to its string resource
    // until the effect fills the map and triggers a recomposition.
    val stringMap = remember { mutableStateMapOf<String, String>() }

    LaunchedEffect(Unit) {
        try {
            // With Map.plus, a key in both maps takes the add-to-list popup value.
            stringMap.putAll(
                ProductTileStringProvider.getStringMapProductTile().plus(
                    AddToListPopupStringProvider.stringMapAddToListPopup
                )
            )
        } catch (e: Exception) {
            // On failure the map is left as it is, and the resource fallbacks stay in use.
            Log.d("ProductSaveToListComponent", "Error with setting stringMap: $stringMap")
        }
    }


    // Collect the state of the UI from the ViewModel as Compose State
    val apiState = saveToListViewModel.apiState.collectAsState()
    // The api state below is only acted on while this flag is true.
    val showList = saveToListViewModel.showSaveToList.collectAsState()

    /* State variables to manage the component's state */
    // Remember the selected list
    val selectedList = remember { mutableStateOf<FetchListModel?>(null) }
    // Remember if there is an error
    val isErrorExist = remember { mutableStateOf(false) }
    // Remember the error message
    var errorMsg = stringMap["selectalisterror"] ?: stringResource(R.string.NoListSelected )
    // Collect the state of the save to list from the ViewModel
    val viewModelState = saveToListViewModel.saveToListState.collectAsState()
    // Extract the list of fetchListModelList from the state
    val lists = (viewModelState.value as? SaveToListState.Ready)?.fetchListModelList ?: emptyList()

    // Determine if the list is empty
    val isEmpty = lists.isEmpty()


    // Remember if the item was not saved
    val isItemNotSaved = remember { mutableStateOf(false) }
    // Remember if to show Progressbar


    val showProgress = remember { mutableStateOf(false) }


    val configuration = LocalConfiguration.current

    // In landscape the top padding around "create new list" is dropped to leave more height for
    // the list.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The effect below is keyed on Unit, so it reads this value once at launch and does not rerun
    // if it changes.
    val isFsaProduct by saveToListViewModel.isFsaProduct.collectAsState()
    // Side effect to report analytics event for save to list on page load
    LaunchedEffect(Unit) {
        // Hides the shared header while this screen is shown; each way out sets it back to true
        // before popping.
        setShowHeader(false)

        // FSA products skip every analytics event on this screen.
        if (!isFsaProduct) {
            saveToListAnalyticsActions.reportSaveToListOnPageLoadEvent(
                saveToListViewModel.productIdAnalytics,
                saveToListViewModel.itemIdAnalytics,
                saveToListViewModel.itemCountAnalytics,
                saveToListViewModel.ratingsAnalytics
            )
        }
    }
    // Check if the save to list is shown
    if (showList.value) {
        // Filter the ApiState based on the type
        when (val state = apiState.value) {
            // If the state is Completed
            is ApiState.Completed -> {
                // Reset the showProgress state as progress complete
                showProgress.value = false
                // Set the isSaveToList state to false
                saveToListViewModel.updateShowList(false)
                //set a value to show product header
                setShowHeader(true)
                // Navigate back to the previous screen
                saveToListViewModel.viewModelScope.launch {
                    // Before this, the show-list flag is set to false, so on later recompositions
                    // this branch is skipped and the pop is launched only once for a Completed
                    // state.
                    navController.popBackStack()
                }
            }

            // If the state is Error
            is ApiState.Error -> {
                // On failure the screen stays open and the item-not-saved banner is shown. The
                // selection is kept, so the user can retry.
                showProgress.value = false
                isItemNotSaved.value = true
            }

            is ApiState.Loading -> {}

            else -> {}
        }
        }
    // If the list is empty, report listNotLoaded error event
    if (isEmpty) {
        // Set the error message
        errorMsg = stringMap["getlistapierrormessage"] ?: stringResource(R.string.ListNotLoaded)
        // Reported once each time the list turns empty, not on every recomposition. The list is
        // also empty whenever the state is not Ready.
        LaunchedEffect(Unit) {
            if (!isFsaProduct) {
                saveToListAnalyticsActions.reportListNotLoadedErrorEvent(
                    errorMsg
                )
            }
        }

        // Replaces the select-a-list text with the list-not-loaded text, so the banner below shows
        // the load error.
        isErrorExist.value = true


    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .semantics {
                // Lets accessibility services announce this screen as its own pane and read it as
                // one group.
                paneTitle = "SaveToList"
                isTraversalGroup = true
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back/close action restores the header before leaving, like the Completed path does.
        ProductHeaderComponent(stringMap["savetolistbuttonlabel"] ?: stringResource(
            R.string.save_to_list
        ), false, {}, onCancelClick = {
            //set a value to show product header
            setShowHeader(true)
            navController.popBackStack()
        }, showFocus = true)
        //error view if item not saved
        if (isItemNotSaved.value) {
            // The banner uses the server string if one is present, but the analytics event below
            // always sends the resource text.
            val error = stringMap["errorsavelist"] ?: stringResource(R.string.ItemNotSaved
            )
            ErrorComponent(error)
            val itemNotSavedMsg = stringResource(
                R.string.ItemNotSaved
            )
            LaunchedEffect(Unit) {
                if (!isFsaProduct) {
                    // Reported once each time the banner is shown.
                    saveToListAnalyticsActions.reportItemNotSavedErrorEvent(
                        itemNotSavedMsg
                    )
                }
            }
        }

        ProductInfoInSaveListComponent(saveToListModel = saveToListViewModel)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(if (isLandscape) PaddingValues(
                    start = dp_16,
                    top = dp_0,
                    end = dp_16,
                    bottom = dp_4
                ) else PaddingValues(dp_16)),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .semantics {
                        role = Role.Button
                    }
                    .align(Alignment.CenterEnd)
                    .clickable {
                        if (!isFsaProduct) {
                            saveToListAnalyticsActions.reportCreateNewListClickEvent()
                        }
                        // Navigates forward without restoring the header, because this screen
                        // stays on the back stack.
                        navController.navigate(ProductSaveToListViewModel.CreateListScreenDestination.route)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_increment),
                    contentDescription = null,
                    tint = colorResource(R.color.tab_text)
                )
                Spacer(
                    modifier = Modifier.size(dp_4)
                )
                Text(
                    text = stringMap["newlistoption"] ?: stringResource(R.string.create_newList),
                    color = colorResource(R.color.tab_text),
                    fontSize = sp_14,
                    textAlign = TextAlign.Start
                )
            }
        }
        if (isErrorExist.value) {
            // Display the error component
            ErrorComponent(errorMsg)
        }

        // weight(1f) lets the list take the remaining height, so the divider and save button stay
        // below it.
        LazyColumn(
            modifier = Modifier
                .selectableGroup()
                .fillMaxWidth()
                .padding(horizontal = dp_16)
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            items(lists) { list ->
                Divider(
                    color = colorResource(R.color.ColorGray500),
                    thickness = dp_1
                )
                Spacer(modifier = Modifier.size(dp_12))
                // Selection is matched with ==, so FetchListModel equality decides which row shows
                // as checked.
                val isSelected = selectedList.value == list
                // The row is the single accessible radio item. Descendants are merged so the title
                // is read with it, and the RadioButton's own semantics are cleared to avoid a
                // duplicate focus stop.
                Row(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {
                            role = Role.Button
                        }
                        .selectable(
                            // Set the selected state of the list
                            selected = isSelected,
                            // Set the click action
                            onClick = {
                                selectedList.value = list
                                isErrorExist.value = false
                            },
                            role = Role.RadioButton
                        )
                        .fillMaxWidth()
                        .height(dp_24)
                        .clickable {   // Set the click action to the list
                            // Selecting any list hides the error banner, whichever message it was
                            // showing.
                            selectedList.value = list
                            isErrorExist.value = false
                        }
                    ,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Create a radio button for the list
                    RadioButton(
                        // Set the selected state of the list
                        selected = isSelected,
                        // Set the click action to the radio button
                        onClick = {   // Set the click action
                            selectedList.value = list
                            isErrorExist.value = false
                        },
                        // Set the modifier for the radio button
                        modifier = Modifier
                            .minimumInteractiveComponentSize()
                            .clearAndSetSemantics {

                            }
                    )
                    // Create a text for the list
                    Text(
                        text =list.title,

                        // Set the color of the text
                        color = colorResource(R.color.tab_text),
                        // Set the font size of the text
                        fontSize = sp_14,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.size(dp_12))
            }
        }

        Divider(
            color = colorResource(R.color.ColorGray500),
            thickness = dp_1
        )
        // Create the save button component and set the click action
        ProductSaveButtonComponent(
            onClick = {
                // Check if a list is selected
                if (selectedList.value != null) {
                    // Set the progress visibility to true
                    showProgress.value = true
                    // Set the error and alert existence to false
                    isErrorExist.value = false
                    // Clears a banner left from an earlier failed save. An Error state sets it
                    // again if this attempt fails.
                    isItemNotSaved.value = false
                    if (!isFsaProduct) {
                        saveToListAnalyticsActions.reportSaveToListClickEvent()
                    }
                    // The progress overlay stays up until the api state becomes Completed or
                    // Error.
                    saveToListViewModel.addItemInList(
                        selectedList.value?.id ?: "",
                        selectedList.value?.title ?: ""
                    )

                } else {
                    // Set the error existence to true if no list is selected
                    isErrorExist.value = true
                    // Only one banner is shown at a time: the select-a-list error replaces the
                    // item-not-saved one.
                    isItemNotSaved.value = false
                    if (!isFsaProduct) {
                        // errorMsg is the select-a-list text here, unless the list is empty, in
                        // which case it is the list-not-loaded text.
                        saveToListAnalyticsActions.reportSelectAListErrorEvent(
                            errorMsg
                        )
                    }
                }
            },
            newList = false,
            stringMap = stringMap
        )
    }

    // Emitted after the Column so it is drawn later. It stays visible from the save tap until
    // Completed or Error resets it.
    if (showProgress.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.Center),
            contentAlignment = Alignment.TopStart
        ) {
            // Display the progress indicator
            CircularProgressIndicatorComponent()
        }
    }

}
