/*
 * Renders one shopping list's detail view in Compose, with a view model as the only source of
 * state. ShoppingListDetailScreen collects the view model's uiState and newItemName flows and
 * calls loadItems whenever listId changes. It always shows an auto-focused input field, then
 * either an empty-list graphic or a lazy list of swipeable rows. Typed text goes to
 * onNewItemNameChanged, and both the keyboard Done action and the top bar's check button call
 * addNewItemIfNotBlank(listId). Rows forward checkbox taps to toggleItem and right-to-left swipes
 * to deleteItem, while ShoppingListDetailTopBar reads the same newItemName flow to enable its
 * button.
 */
package com.eldalix.app.shoppinglist.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberSwipeToDismissBoxState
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.shoppinglist.R
import com.eldalix.app.storage.database.entity.ShoppingListItem

/**
 * The text is hoisted: the field only shows value and reports edits through onValueChange, so the
 * caller owns what is typed.
 */
@Composable
fun AutoFocusOutlinedTextFieldItem(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onDone: (() -> Unit)? = null
) {
    // remember keeps one FocusRequester across recompositions, so the requester attached by the
    // modifier below is the same one the effect asks for focus.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Keyed on Unit, this runs once when the field first enters composition, not on every
    // keystroke, so focus is taken only when the screen appears.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(PalletColor.costcoBlue),
        contentAlignment = Alignment.TopStart
    ) {
        // Done clears focus before calling onDone, so focus is released even when no onDone is
        // given; both border colors match the box background, so the outline blends into it.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester) // focus after input field loaded
                .padding(horizontal = 16.dp, vertical = 0.dp),
            placeholder = { Text("Add a new item") },
            keyboardOptions = KeyboardOptions.Default,
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
                onDone?.invoke()
            }),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = PalletColor.white,
                focusedBorderColor = PalletColor.costcoBlue,
                unfocusedBorderColor = PalletColor.costcoBlue,
            )
        )
    }
}

/**
 * Fills whatever space the caller assigns (a weight in the detail screen) and centers the
 * empty-list drawable; the null contentDescription marks it as decorative.
 */
@Composable
fun EmptyItemsScreen(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(painter = painterResource(id = R.drawable.ic_emptylistgraphic), contentDescription = null)
        }
    }
}

@Composable
fun ShoppingItemRow(
    item: ShoppingListItem,
    onChecked: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only an end-to-start swipe is confirmed; returning false for any other value keeps the row
    // from settling there, so only a right-to-left swipe deletes. onDelete fires inside this
    // callback as soon as the swipe is confirmed.
    val state = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            when (it) {
                SwipeToDismissBoxValue.EndToStart -> {
                    // Remove from list immediately
                    onDelete()
                    true
                }
                else -> false
            }
        }
    )

    // The background turns red only while heading toward end-to-start past 10% progress, so
    // progress 0.05 stays light gray and 0.2 turns red; animateColorAsState fades between the two.
    val bgColor by animateColorAsState(
        when {
            state.targetValue == SwipeToDismissBoxValue.EndToStart && state.progress > 0.1f -> PalletColor.red40
            else -> Color.LightGray
        }, label = "swipe_bg_color"
    )

    SwipeToDismissBox(
        state = state,
        modifier = modifier,
        backgroundContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(bgColor),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = stringResource(com.eldalix.app.shoppinglist.R.string.ShoppingList_LocalDelete),
                    color = PalletColor.white,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.padding(end = 24.dp)
                )
            }
        },
        content = {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The new checked value is ignored and onChecked is called instead, so the box
                // reflects item.isCompleted and changes only once the caller supplies an updated
                // item.
                Checkbox(
                    checked = item.isCompleted,
                    onCheckedChange = { onChecked() }
                )
                Spacer(Modifier.width(12.dp))
                // A null name draws no text, leaving just the checkbox in the row.
                item.name?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodyLarge,
                        textDecoration = if (item.isCompleted) TextDecoration.LineThrough else TextDecoration.None,
                    )
                }
            }
        }
    )
}

/**
 * Unlike the screen's field, this bar has no state of its own: it reads newItemName from the view
 * model and writes through addNewItemIfNotBlank with the listId passed in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShoppingListDetailTopBar(
    listName: String,
    navController: NavController,
    viewModel: ShoppingListDetailViewModel,
    listId: Long,
    ) {
    // Collecting here recomputes the check button's enabled flag on every edit; whitespace-only
    // input such as "  " keeps it disabled.
    val newItemName by viewModel.newItemName.collectAsState()
    // The back icon pops the navigation back stack, and the check action adds the typed item to
    // listId.
    CenterAlignedTopAppBar(
        title = {
            Text(text = listName)
        },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null
                )
            }
        },
        actions = {
            IconButton(
                onClick = { viewModel.addNewItemIfNotBlank(listId) },
                enabled = newItemName.isNotBlank()
            ) {
                Icon(
                    imageVector = Icons.Default.Check,
                    modifier = Modifier.background(
                        color = PalletColor.costcoBlue,
                        shape = RoundedCornerShape(50)
                    ),
                    contentDescription = null
                )
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors( // set coloring of bar PalletColor.costcoBlue
            containerColor = PalletColor.costcoBlue,
            navigationIconContentColor = PalletColor.white,
            titleContentColor = PalletColor.white,
            actionIconContentColor = PalletColor.white
        )

    )
}

/**
 * The caller supplies listId and listName; listName is not read here, and listId drives both
 * loading and adding items.
 */
@Composable
fun ShoppingListDetailScreen(
    navController: NavController,
    listId: Long,
    listName: String,
    viewModel: ShoppingListDetailViewModel,
) {
    // uiState drives the list, and newItemName feeds the input field; each recomposes the screen
    // when it emits.
    val uiState by viewModel.uiState.collectAsState()
    val newItemName by viewModel.newItemName.collectAsState()

    // Keyed on listId, so loadItems runs once per list rather than on every recomposition, and
    // again if a different listId arrives.
    LaunchedEffect(listId) {
        viewModel.loadItems(listId)
    }

    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Always show input box at top
        AutoFocusOutlinedTextFieldItem(
            value = newItemName,
            onValueChange = viewModel::onNewItemNameChanged,
            onDone = { viewModel.addNewItemIfNotBlank(listId) }
        )

        // Decide between empty graphic or list
        if (uiState.items.isEmpty()) {
            //Empty list graphic
            EmptyItemsScreen(modifier = Modifier.weight(1f))
        } else {
            // Display List
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Keying rows by id keeps each row's swipe state attached to its item, so deleting
                // one row does not pass a half-swiped state to the row that moves into its
                // position; ids must be unique within the list.
                items(uiState.items, key = { it.id }) { item ->
                    ShoppingItemRow(
                        item = item,
                        //tap checkbox
                        onChecked = { viewModel.toggleItem(item) },
                        //Swipe to delete
                        onDelete = { viewModel.deleteItem(item) }
                    )
                }
            }
        }
    }
}
