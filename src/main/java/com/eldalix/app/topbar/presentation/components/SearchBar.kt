/*
 * Renders a search row: a search icon, a text field, a clear icon and a microphone icon, each
 * shown or hidden from the caller's searchString and isSearchInvoked states. Pressing the row
 * either sets isSearchInvoked, which enables the field and, through a launched effect, moves focus
 * into it, or passes the current text to onSearchNavigation. Typing writes through a local
 * TextFieldValue into searchString and, from two characters on, asks TypeAheadViewModel for
 * suggestions. The keyboard Search action then chooses between onSearch and onSearchNavigation,
 * and a focus-aware semantics modifier gives TalkBack one description for the field's container.
 */
package com.eldalix.app.topbar.presentation.components

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.topbar.R
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel
import kotlinx.coroutines.delay

/**
 * searchString and isSearchInvoked are both read and written here, so the caller's states hold the
 * text and edit mode. hasText only seeds checkIfTextExistInSearch the first time this composes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchBar(
    onVoiceSearchClick: () -> Unit,
    searchString: MutableState<String>,
    showMicIcon: Boolean,
    showSearchIcon: Boolean,
    isGrsEnabled: Boolean,
    isSearchInvoked: MutableState<Boolean>,
    hasText: Boolean = false,
    onSearchNavigation: (String) -> Unit,
    typeAheadViewModel: TypeAheadViewModel,
    onSearch: () -> Unit = {},
    viewToShiftFocus: View? = null,
    shouldRefocusOnSearchBar: Boolean = false
) {
    // The field and both refocus effects share this requester, so focus always lands on the
    // BasicTextField.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Set during composition by the text-colour branch, and reset to false by the clear icon.
    val checkIfTextExistInSearch = remember { mutableStateOf(hasText) }
    val interactionSource = remember { MutableInteractionSource() }

    // Manage cursor position manually
    val textFieldValueState =
        remember { mutableStateOf(TextFieldValue(searchString.value, TextRange(searchString.value.length))) }

    // Keep text field value synced with external field
    LaunchedEffect(searchString.value) {
        // The check lets edits typed into the field pass untouched, because onValueChange has
        // already copied them into searchString. Outside changes, such as the clear icon setting
        // "", replace the text here.
        if (textFieldValueState.value.text != searchString.value) {
            // copy keeps any composition state while replacing the text. For "milk" the cursor
            // goes to TextRange(4).
            textFieldValueState.value = textFieldValueState.value.copy(
                text = searchString.value,
                selection = TextRange(searchString.value.length) // always move cursor to end
            )
        }
    }

    // Keyed on the flag, so this runs once each time it turns true. Turning it false does nothing
    // here.
    LaunchedEffect(isSearchInvoked.value) {
        if (isSearchInvoked.value) {
            // Focus is cleared (forced) first, and the 100 ms pause comes before the text field,
            // now enabled by the flag, requests focus.
            focusManager.clearFocus(true)
            delay(100)
            focusRequester.requestFocus()
        }
    }

    // Focus when shouldRefocusOnSearchBar becomes true
    LaunchedEffect(shouldRefocusOnSearchBar) {
        // Uses the same clear, wait and request steps as the effect above, but the caller triggers
        // it. The effect repeats only after the parameter goes false and then true again.
        if (shouldRefocusOnSearchBar) {
            focusManager.clearFocus(true)
            delay(100)
            focusRequester.requestFocus()
        }
    }

    // The row is 44 dp high with 10 dp side padding. Presses are handled both by clickable and by
    // detectTapGestures below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 10.dp)
            .clickable { onSearchNavigation(searchString.value) }
            .pointerInput(Unit) {
                // onPress runs when the pointer goes down, before a tap completes.
                detectTapGestures(
                    onPress = {
                        if (isGrsEnabled) {
                            // With isGrsEnabled, a press switches to edit mode in place instead of
                            // navigating.
                            isSearchInvoked.value = true
                        } else {
                            onSearchNavigation(searchString.value)
                        }
                    }
                )
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The search icon is hidden from accessibility and disappears once editing starts.
        if (showSearchIcon && !isSearchInvoked.value) {
            val drawable: Painter = painterResource(id = R.drawable.search)
            Image(
                painter = drawable,
                contentDescription = null,
                modifier = Modifier.semantics { invisibleToUser() },
                contentScale = ContentScale.None,
            )
        }
        // When the text is empty, or the search icon is still shown, this picks gray40; otherwise
        // it picks black. The colour is used only by the placeholder, which shows only for empty
        // text, so it is gray40 there.
        val textColor = if (searchString.value.isEmpty() || showSearchIcon) {
            checkIfTextExistInSearch.value = false
            PalletColor.gray40
        } else {
            checkIfTextExistInSearch.value = true
            Color.Black
        }

        // This holds hasFocus for the Box, which is true while the Box or any child such as the
        // text field has focus.
        val focused = remember { mutableStateOf(false) }

        // weight(1f) lets the field take the width the icons leave over. Its semantics are
        // replaced by talkBackSemanticsModifier, so the field's own node is not read separately.
        Box(
            modifier = Modifier
                .weight(1f)
                .talkBackSemanticsModifier(searchString = searchString.value, isFocused = focused.value)
                .onFocusChanged { focused.value = it.hasFocus }
                .focusable(),
            contentAlignment = Alignment.TopStart
        ) {
            // The field is enabled only while isSearchInvoked is true, so until then touches go to
            // the row's press handling.
            BasicTextField(
                value = textFieldValueState.value, // Use TextFieldValue
                onValueChange = {
                    textFieldValueState.value = it
                    searchString.value = it.text
                    if (it.text.length > 1) {
                        // Typing "a" fetches nothing, while "ab" fetches suggestions for "ab". The
                        // request goes out on every change of two or more characters, deletions
                        // included.
                        typeAheadViewModel.fetchTypeAheadData(
                            searchString.value,
                            ""
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxHeight()
                    .focusRequester(focusRequester),
                enabled = isSearchInvoked.value,
                readOnly = false,
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        if (isGrsEnabled && typeAheadViewModel.isWarehouseSuggestionExists()){
                            onSearch()
                        }else{
                            // Blank input such as "   " does nothing, so no navigation and no job
                            // cancelling happen.
                            val isValidSearch = !searchString.value.isBlank()
                            if (isValidSearch) {
                                // Pending type-ahead jobs are cancelled before navigating, so they
                                // no longer run once the search is submitted.
                                typeAheadViewModel.cancelAllJobs()
                                onSearchNavigation(searchString.value)
                            }
                        }

                    }
                ),
                singleLine = true,
                decorationBox = @Composable { innerTextField ->
                    TextFieldDefaults.DecorationBox(
                        value = searchString.value,
                        innerTextField = innerTextField,
                        enabled = isSearchInvoked.value,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        isError = false,
                        placeholder = {
                            if (searchString.value.isEmpty()) {
                                // The placeholder is drawn only for empty text, in the 14 sp size
                                // rather than the field's 16 sp.
                                Text(
                                    text = stringResource(id = R.string.explore_costco),
                                    color = textColor,
                                    fontSize = 14.sp,
                                    fontWeight = PalletFontWeight.regular,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    textAlign = TextAlign.Start,
                                    lineHeight = 24.sp,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        },
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.White,
                            unfocusedContainerColor = Color.White,
                            disabledContainerColor = Color.White,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent,
                            focusedLabelColor = Color.LightGray,
                            unfocusedLabelColor = Color.LightGray,
                            disabledLabelColor = Color.Transparent
                        ),
                        contentPadding = PaddingValues(4.dp)
                    )
                }
            )
        }

        // The clear icon appears only while editing with some text. In that state the microphone
        // below is hidden, so the two never show together.
        if (searchString.value.isNotEmpty() && isSearchInvoked.value) {
            val description = stringResource(id = R.string.clear_search)
            val imageVector = ImageVector.vectorResource(id = R.drawable.header_close)

            Icon(
                imageVector = imageVector,
                contentDescription = null,
                modifier = Modifier
                    .semantics {
                        // Role and description are set in two semantics blocks that merge into the
                        // one icon node.
                        role = Role.Button
                    }
                    .semantics {
                        // canFocus = false keeps keyboard and Tab traversal from stopping on the
                        // clear icon.
                        contentDescription = description
                    }.focusProperties { canFocus = false }
                    .clickable {
                        // Only searchString is reset here. The sync effect above then empties the
                        // field and moves the cursor to 0.
                        searchString.value = ""
                        checkIfTextExistInSearch.value = false
                    },
                tint = colorResource(id = R.color.gray)
            )
        }

        // The microphone shows when the text is empty or when not editing. So it stays visible
        // over saved text while the bar is idle.
        if (showMicIcon && (searchString.value.isEmpty() || !isSearchInvoked.value)) {
            val vectorDrawable: ImageVector =
                ImageVector.vectorResource(id = R.drawable.ic_microphone)
            val contentDescription = stringResource(R.string.SearchView_Mic)

            Icon(
                imageVector = vectorDrawable,
                contentDescription = contentDescription,
                modifier = Modifier
                    .clickable { onVoiceSearchClick() }
                    .focusable()
                    .onPreviewKeyEvent { event ->
                        val nativeEvent = event.nativeKeyEvent
                        // Tab is acted on only for ACTION_DOWN. The matching key-up and all other
                        // keys return false and go on to normal handling.
                        if (event.key == Key.Tab && nativeEvent.action == android.view.KeyEvent.ACTION_DOWN) {
                            // Consume Tab only when focus can be handed to the given view
                            viewToShiftFocus?.let {
                                // Focus moves to the given View and the event is consumed. With no
                                // view, the result is false and default focus traversal handles
                                // Tab.
                                it.requestFocus()
                                true
                            } ?: false
                        } else {
                            false
                        }
                    },
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * The lint check is suppressed because the preview passes mutableStateOf values built without
 * remember.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(
    device = "id:pixel_5",
    showBackground = true
)
/**
 * A second preview renders the same bar on the same device in landscape.
 */
@Preview(
    device = "spec:parent=pixel_5, orientation=landscape",
    showBackground = true,
)
@Composable
private fun SearchBarComponentPreview() {
    // With showSearchIcon true and isSearchInvoked false, this preview shows the search icon, the
    // microphone and gray placeholder styling, and no clear icon.
    SearchBar(
        onVoiceSearchClick = { },
        searchString = mutableStateOf("Search Text"),
        showMicIcon = true,
        showSearchIcon = true,
        isGrsEnabled = false,
        isSearchInvoked = mutableStateOf(false),
        onSearchNavigation = { },
        typeAheadViewModel = hiltViewModel(),
        shouldRefocusOnSearchBar = false
    )
}
/**
 * clearAndSetSemantics drops the child nodes' semantics, so TalkBack reads only the description
 * set here.
 */
@Composable
fun Modifier.talkBackSemanticsModifier(
    searchString: String,
    isFocused: Boolean
): Modifier {
    // While the container holds focus, it is announced as an edit box that starts with the current
    // text.
    return if (isFocused) {
        clearAndSetSemantics {
            contentDescription = "$searchString EditBox Explore Costco"
        }
    } else {
        clearAndSetSemantics {
            // When unfocused, it is announced as a button, and an empty searchString leaves the
            // description starting with ", edit search".
            contentDescription = "$searchString, edit search"
            role = Role.Button
        }
    }
}
