/*
 * Builds a navigation header with two stacked, animated sections: a search row and a pill bar
 * below it. The caller owns every MutableState flag, so the header only reads them and recomposes
 * when the caller changes them. isSearchbarVisible controls the search row, while isInboxVisible
 * controls both the inbox icon inside that row and the whole pill bar. The optional View goes to
 * the pill bar whenever the inbox is visible and otherwise to the search bar, so at most one of
 * them ever receives it.
 */
package com.eldalix.app.navheader.presentation.components

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.navheader.R
import com.eldalix.app.navheader.pillbar.data.model.PillBarItem
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.util.a11y.focusOnDisplayed
import com.eldalix.app.ui.util.a11y.focusRequesterSafe

/**
 * Stateless with respect to its flags: nothing here writes isInboxVisible, isSearchbarVisible or
 * showUnreadInboxIcon, so toggling them is the caller's job.
 */
@Composable
fun DefaultNavSearchHeader(
    onVoiceSearchClick: () -> Unit,
    onInboxClick: () -> Unit,
    isInboxVisible: MutableState<Boolean>,
    isSearchbarVisible: MutableState<Boolean>,
    showUnreadInboxIcon: MutableState<Boolean>,
    onPillItemClick: (pillItem: PillBarItem) -> Unit,
    pillBarItems: List<PillBarItem>,
    appTutorialForPillBar: (LayoutCoordinates) -> Unit,
    searchString: MutableState<String>,
    onSearchNavigation: () -> Unit,
    view: View? = null,
    lastFocusable: (@Composable (SafeFocus?) -> Unit)? = { }
) {
    Column {
        // Only this first section depends on isSearchbarVisible; the pill bar section below can
        // still show while the search row is hidden.
        AnimatedVisibility(visible = isSearchbarVisible.value) {
            // Padding sits inside the fixed 68dp height, leaving 68 - 8 - 16 = 44dp of vertical
            // space for the search box and icon, and 32dp less than full width.
            Row(
                modifier = Modifier
                    .background(color = PalletColor.costcoBlue)
                    .height(68.dp)
                    .padding(
                        start = 16.dp,
                        end = 16.dp, top = 8.dp, bottom = 16.dp
                    )
                    .fillMaxWidth()
                    .semantics { testTag = "DefaultNavHeader" },
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Remembered so the same requester survives recompositions of the row, keeping the
                // focus link to the Box stable.
                val focusRequester = remember { FocusRequester() }
                // weight(1f) gives the box all width left after the inbox icon and the 12dp
                // spacing, or the full row when the icon is hidden. Shadow and background use the
                // same 10dp shape so their outlines match.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(1f)
                        .wrapContentHeight()
                        .shadow(2.dp, shape = RoundedCornerShape(10.dp))
                        .background(color = PalletColor.white, shape = RoundedCornerShape(10.dp))
                        .focusRequesterSafe(returnFocusRequester = { lastFocusable?.invoke(it) }, requester = focusRequester)
                        .focusable()
                        .focusOnDisplayed(false, focusRequester)
                ) {
                    // The searchString state object itself is passed, not its value, so SearchBar
                    // works on the caller's state.
                    SearchBar(
                        onVoiceSearchClick = onVoiceSearchClick,
                        searchString = searchString, showVoiceSearch = true, showLeadingIcon = false,
                        onSearchNavigation = {
                            onSearchNavigation()
                        },
                        // the view is only handed over while the inbox icon is hidden
                        viewToShiftFocus = if (isInboxVisible.value) null else view
                    )

                }

                // inbox icon logic
                if (isInboxVisible.value) {
                    // Unread flag false picks the read drawable and true picks the unread one; the
                    // description below follows the same flag.
                    val imageIcon =
                        if (!showUnreadInboxIcon.value)
                            R.drawable.ic_inbox_read
                        else
                            R.drawable.ic_inbox_unread

                    val imageIconDescription =
                        if (showUnreadInboxIcon.value)
                            R.string.notifications_new_item
                        else
                            R.string.notifications

                    // Color.Unspecified applies no tint, so the drawable keeps its own colours.
                    Icon(
                        imageVector = ImageVector.vectorResource(imageIcon),
                        contentDescription = stringResource(imageIconDescription),
                        modifier = Modifier.clickable(onClick = onInboxClick),
                        tint = Color.Unspecified
                    )
                }
            }
        }
        // pillBar logic
        AnimatedVisibility(visible = isInboxVisible.value) {
            // Receives the view unconditionally, but since it is shown only while the inbox is
            // visible, this is exactly the case where SearchBar gets null.
            PillBar(
                pillBarItems = pillBarItems,
                onPillItemClick = onPillItemClick,
                appTutorialForPillBar = appTutorialForPillBar,
                viewToShiftFocus = view
            )
        }
    }
}

/**
 * Previews create state directly without remember. This is acceptable here because nothing changes
 * it, and the lint warning is suppressed for that reason.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true, device = "id:pixel_5")
@Preview(showBackground = true, device = "spec:parent=pixel_5, orientation=landscape")
@Composable
private fun SearchBarComponentPreview() {
    // Inbox visible with the unread icon, rendered in both portrait and landscape; the empty item
    // list shows the pill bar with no pills.
    DefaultNavSearchHeader(
        onVoiceSearchClick = { },
        onInboxClick = { },
        isInboxVisible = mutableStateOf(true),
        isSearchbarVisible = mutableStateOf(true),
        showUnreadInboxIcon = mutableStateOf(true),
        searchString = mutableStateOf(""),
        onSearchNavigation = { },
        onPillItemClick = { },
        pillBarItems = emptyList(),
        appTutorialForPillBar = { },
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true, device = "id:pixel_5")
@Composable
private fun SearchBarComponentPreview2() {
    // Same layout as the first preview but with showUnreadInboxIcon false, showing the read icon
    // and its plain description.
    DefaultNavSearchHeader(
        onVoiceSearchClick = { },
        onInboxClick = { },
        isInboxVisible = mutableStateOf(true),
        isSearchbarVisible = mutableStateOf(true),
        showUnreadInboxIcon = mutableStateOf(false),
        onSearchNavigation = { },
        searchString = mutableStateOf(""),
        onPillItemClick = { },
        pillBarItems = emptyList(),
        appTutorialForPillBar = { },
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true, device = "id:pixel_5")
@Composable
private fun SearchBarComponentPreview3() {
    // Inbox hidden, so both the icon and the pill bar disappear and the search box fills the row;
    // view stays at its null default.
    DefaultNavSearchHeader(
        onVoiceSearchClick = { },
        onInboxClick = { },
        onSearchNavigation = { },
        isInboxVisible = mutableStateOf(false),
        isSearchbarVisible = mutableStateOf(true),
        showUnreadInboxIcon = mutableStateOf(true),
        searchString = mutableStateOf(""),
        onPillItemClick = { },
        pillBarItems = emptyList(),
        appTutorialForPillBar = { },
    )
}
