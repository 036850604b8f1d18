/*
 * Compose building blocks for the shopping-list screens: top bars for adding and browsing lists,
 * an auto-focused name field, a swipeable list row, an empty-state placeholder and a delete
 * confirmation dialog. The pieces hold no data of their own. Text, list items and swipe state come
 * in as parameters, and user actions leave through callbacks. AddShoppingListScreen is the one
 * place that reaches a view model. It reads the new-list name from the view model and sends each
 * edit back, so the view model owns the text the field shows.
 */
package com.eldalix.app.shoppinglist.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.shoppinglist.R
import com.eldalix.app.storage.database.entity.ShoppingList

/**
 * Top bar for the add-list flow, with a close icon on the left and a Done text button on the
 * right. The caller controls doneEnabled, so it decides when a list may be saved. The default
 * title is resolved from string resources when the bar is composed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddShoppingListTopBar(
    name: String,
    onCloseClick: () -> Unit,
    onDoneClick: () -> Unit,
    doneEnabled: Boolean = true,
    title: String = stringResource(R.string.ShoppingList_AddListTitle),
) {
    // Title, navigation icon and action content all use white over the container colour. A Done
    // button that is not enabled is drawn with the button's own disabled styling.
    CenterAlignedTopAppBar(
        title = {
            Text(title)
        },
        navigationIcon = {
            IconButton(onClick = onCloseClick) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null
                )
            }
        },
        actions = {
            TextButton(
                onClick = onDoneClick,
                enabled = doneEnabled,
            ) {
                Text(stringResource(R.string.ShoppingList_ButtonDone))
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = PalletColor.costcoBlue,
            scrolledContainerColor = PalletColor.white,
            navigationIconContentColor = PalletColor.white,
            titleContentColor = PalletColor.white,
            actionIconContentColor = PalletColor.white,
        ),
    )
}

/**
 * Single-line field that takes focus as soon as it appears. It keeps no text state. It shows name
 * and reports every edit through onNameChange, so the caller must pass the updated value back in,
 * or typed characters will not appear.
 */
@Composable
fun AutoFocusOutlinedTextField(
    name: String,
    onNameChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps one FocusRequester across recompositions, so the request below targets the
    // same instance the modifier registered.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // The effect is keyed on Unit, so focus is requested only on first composition and not again
    // on each keystroke. It runs after composition, when the focusRequester modifier is already
    // attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(PalletColor.costcoBlue),
    ) {
        // The border colours match the surrounding Box background, so the outline blends into the
        // bar area and the white cursor stands out. The Done keyboard action clears focus from the
        // field.
        OutlinedTextField(
            value = name,
            onValueChange = onNameChange,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .padding(horizontal = 16.dp, vertical = 0.dp),
            placeholder = {
                Text("List name")
            },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor =  Color.White,
                focusedBorderColor = PalletColor.costcoBlue,
                unfocusedBorderColor = PalletColor.costcoBlue
            ),
            keyboardOptions = KeyboardOptions.Default,
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
            singleLine = true
        )
    }
}

/**
 * Body of the add-list screen. It collects newListName as Compose state, so every change in the
 * view model recomposes the field. Edits go straight to onNewListNameChanged.
 */
@Composable
fun AddShoppingListScreen(
    navController: NavController,
    viewModel: LandingListComposeViewModel
) {
    // collectAsState stays subscribed while this composable is in composition. The by delegate
    // reads the current value on each recomposition.
    val name by viewModel.newListName.collectAsState()

    Column() {
        AutoFocusOutlinedTextField(
            name = name,
            onNameChange = viewModel::onNewListNameChanged
        )
    }

}



/**
 * Top bar for browsing lists, with back on the left and an add icon on the right. Only the
 * container colour can be overridden; the content colours stay white.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShoppingListTopBar(
    title: String,
    onBackClick: () -> Unit,
    onAddClick: () -> Unit,
    containerColor: Color = PalletColor.costcoBlue,
) {
    CenterAlignedTopAppBar(
        title = {
            Text(title)
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        },
        actions = {
            IconButton(onClick = onAddClick) {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = null
                )
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = containerColor,
            scrolledContainerColor = PalletColor.white,
            navigationIconContentColor = PalletColor.white,
            titleContentColor = PalletColor.white,
            actionIconContentColor = PalletColor.white,
        ),
    )
}


/**
 * One list entry wrapped in SwipeToDismissBox. The caller passes in dismissState, so the caller
 * can create and remember it per list and react when a swipe settles. Tapping the row reports the
 * list's id and name through onItemClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShoppingListRow(
    list: ShoppingList,
    onItemClick: (Long, String) -> Unit,
    onDelete: (ShoppingList) -> Unit,
    dismissState: SwipeToDismissBoxState,
    modifier: Modifier = Modifier
) {
    // The background turns red only when the swipe is heading end-to-start and has passed 0.1
    // progress. For example, a drag at 0.05 stays light gray, while one at 0.3 animates to red.
    // animateColorAsState fades between the two colours instead of switching abruptly.
    val backgroundColor by animateColorAsState(
        if (dismissState.targetValue == SwipeToDismissBoxValue.EndToStart && dismissState.progress > 0.1f)
            PalletColor.red40
        else
            Color.LightGray,
        label = "swipe_bg_color"
    )

    // The background content is revealed behind the row as it slides. Its label sits at the end
    // edge, which an end-to-start swipe uncovers first.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = stringResource(R.string.ShoppingList_DeleteConfirm),
                    color = PalletColor.white,
                    modifier = Modifier.padding(end = 24.dp),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        },
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(list.id, list.name) }
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(8.dp)
            ) {
                // weight(1f) gives the name all remaining width, so the chevron stays pinned to
                // the end however long the name is.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = list.name,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = Color.Gray
                    )
                }
            }
        }
    )
}


/**
 * Placeholder centred in all available space: a large list icon, a headline and a hint line, shown
 * in that order.
 */
@Composable
fun EmptyScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                imageVector = Icons.AutoMirrored.Outlined.List,
                contentDescription = null,
                modifier = Modifier.size(96.dp),
                tint = PalletColor.gray70
            )
            // The spacers put 16dp between the icon and the headline and 8dp between the headline
            // and the hint.
            Spacer(Modifier.height(16.dp))
            Text("Your Shopping List is Empty", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(8.dp))
            Text("Create your list to save time on your next shopping trip.", color = PalletColor.gray60, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Modal confirmation before deletion. Tapping outside the dialog or pressing back calls onCancel,
 * the same as the cancel button, so only the confirm button triggers onConfirm.
 */
@Composable
fun DeleteConfirmationDialog(
    itemName: String?,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // The message is the resource text followed by a space, the item name and a question mark,
    // e.g. a prefix, then " Milk?".
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(R.string.ShoppingList_DeleteConfirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(stringResource(R.string.ShoppingList_DeleteCancel))
            }
        },
        title = { Text(stringResource(R.string.ShoppingList_DeleteDialogTitle)) },
        text = { Text(stringResource(R.string.ShoppingList_DeleteDialogMessage) + " $itemName?") }
    )
}
