package com.eldalix.app.topbar.presentation.components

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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.topbar.R
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.util.a11y.focusOnDisplayed
import com.eldalix.app.ui.util.a11y.focusRequesterSafe

/**
 * This component displays the top navigation bar and search functionality.
 * The composable is used to show the search bar, inbox icon, and pill bar for filtering or navigation.
 * It handles interaction for the search bar and inbox, as well as managing the visibility of both components.
 *
 * @param onVoiceSearchClick Lambda that handles the click event for voice search.
 * @param onInboxClick Lambda that handles the click event for inbox.
 * @param isSearchInvoked State indicating if a search has been invoked.
 * @param isInboxVisible State indicating if the inbox is visible.
 * @param isSearchBarExpanded Whether the search bar is expanded.
 * @param isSearchbarVisible State indicating if the search bar is visible.
 * @param showUnreadInboxIcon State indicating if unread inbox icon should be shown.
 * @param onPillItemClick Lambda for handling clicks on pill items.
 * @param pillBarItems List of pill items to display.
 * @param model The view model for searching logic.
 * @param appTutorialForPillBar Lambda for showing tutorial related to the pill bar.
 * @param searchString State containing the search string input by the user.
 * @param onSearchNavigation Lambda for handling navigation after a search.
 * @param view Optional view parameter.
 * @param content Optional composable handed to focusRequesterSafe for the search box.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun DefaultNavSearchHeader(
    onVoiceSearchClick: () -> Unit,
    onInboxClick: () -> Unit,
    isSearchInvoked: MutableState<Boolean>,
    isInboxVisible: MutableState<Boolean>,
    isSearchBarExpanded: Boolean,
    isSearchbarVisible: MutableState<Boolean>,
    showUnreadInboxIcon: MutableState<Boolean>,
    onPillItemClick: (PillBarItem) -> Unit,
    pillBarItems: List<PillBarItem>,
    model: TypeAheadViewModel? = hiltViewModel(),
    appTutorialForPillBar: (LayoutCoordinates) -> Unit,
    searchString: MutableState<String>,
    onSearchNavigation: () -> Unit,
    view: View? = null,
    content: (@Composable (SafeFocus) -> Unit)? = {}
) {
    // This string is the search box's accessibility label, not a test tag. It replaces all
    // semantics of the SearchBar inside the box.
    val searchTestTag = stringResource(R.string.explore_costco_search)
    // Create a FocusRequester instance to manage focus for the search box.
    val inboxRequester = remember { FocusRequester() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Animate the visibility of the search bar when it becomes visible.
        AnimatedVisibility(
            visible = isSearchbarVisible.value
        ) {
            // The padding sits inside the fixed 68.dp height. That leaves 68 - 8 - 16 = 44.dp of
            // vertical space for the search box and inbox icon. The bottom is padded more than the
            // top.
            Row(
                modifier = Modifier
                    .background(PalletColor.costcoBlue)
                    .height(68.dp)
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // focusRequesterSafe must come before focusable so the requester attaches to this
                // box's focus node. The later focusOnDisplayed call uses the same requester, even
                // though it is named for the inbox. When the inbox icon is hidden, weight(1f)
                // gives the box the whole row width.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        // The search box takes the row width left beside the inbox icon
                        .wrapContentWidth()
                        .weight(1f)
                        .wrapContentHeight()
                        .shadow(
                            elevation = 2.dp,
                            shape = RoundedCornerShape(10.dp),
                        )
                        .background(
                            color = PalletColor.white,
                            shape = RoundedCornerShape(10.dp),
                        ).clearAndSetSemantics {
                            // clearAndSetSemantics drops the SearchBar's own semantic nodes.
                            // Screen readers therefore reach one button with this label, and the
                            // voice search control is not exposed on its own.
                            contentDescription = searchTestTag
                            role = Role.Button
                        }.focusRequesterSafe(content ?: {}, inboxRequester)
                        .focusable()
                        .focusOnDisplayed(false, inboxRequester)

                ) {
                    // SearchBar UI
                    SearchBar(
                        {
                            onVoiceSearchClick.invoke()
                        },
                        searchString, true, true,
                        isSearchBarExpanded,
                        isSearchInvoked,
                        false,
                        {
                            onSearchNavigation.invoke()
                        },
                        model!!,
                        viewToShiftFocus = if(!isInboxVisible.value) view else null
                    )

                }
                // Show the inbox icon based on its visibility state.
                if (isInboxVisible.value) {
                    // The drawable and its description both follow showUnreadInboxIcon, so the
                    // unread state is announced as well as drawn. Tint Unspecified keeps the
                    // drawable's own colours instead of the content colour.
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            id =
                            if (!showUnreadInboxIcon.value) R.drawable.ic_inbox_read
                            else R.drawable.ic_inbox_unread
                        ),
                        contentDescription =
                            stringResource(
                                if (showUnreadInboxIcon.value) R.string.notifications_new_item
                                else R.string.notifications
                            ),
                        modifier = Modifier.clickable(onClick = onInboxClick),
                        tint = Color.Unspecified
                    )
                }
            }
        }
        // Show the PillBar if the inbox is visible.
        AnimatedVisibility(
            visible = isInboxVisible.value
        ) {
            // PillBar always receives view, while SearchBar gets it only when the inbox is hidden.
            // Outside the exit animation, only one of the two holds view at a time. During the
            // exit animation, this PillBar is still composed while SearchBar already has view.
            PillBar(
                pillBarItems,
                onPillItemClick, appTutorialForPillBar = appTutorialForPillBar,
                viewToShiftFocus = view
            )
        }
    }
}

/**
 * Preview functions for the SearchBarComponent
 */
@SuppressLint("UnrememberedMutableState")
@Preview(
    showBackground = true,
    device = Devices.PIXEL_5
)
/**
 * Same content in landscape, to check that the weighted search box and fixed icon fit the wider
 * row.
 */
@Preview(
    showBackground = true,
    device = "spec:parent=pixel_5, orientation=landscape"
)
/**
 * The states are created without remember, which the SuppressLint allows. Nothing in a preview
 * changes them, so recomposition does not reset any user input.
 */
@Composable
private fun SearchBarComponentPreview() {
    // Inbox shown with the unread icon and an empty pill bar.
    DefaultNavSearchHeader(
        onVoiceSearchClick = { },
        onInboxClick = { },
        isSearchInvoked = mutableStateOf(false),
        isInboxVisible = mutableStateOf(true),
        isSearchBarExpanded = false,
        isSearchbarVisible = mutableStateOf(true),
        showUnreadInboxIcon = mutableStateOf(true),
        onPillItemClick = { _ -> },
        pillBarItems = emptyList(),
        appTutorialForPillBar = {},
        searchString = mutableStateOf(""),
        onSearchNavigation = {}
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(
    showBackground = true,
    device = Devices.PIXEL_5
)
@Composable
private fun SearchBarComponentPreview2() {
    // Inbox shown with the read icon, the only difference from the first preview.
    DefaultNavSearchHeader(
        onVoiceSearchClick = { },
        onInboxClick = { },
        isSearchInvoked = mutableStateOf(false),
        isInboxVisible = mutableStateOf(true),
        isSearchBarExpanded = false,
        isSearchbarVisible = mutableStateOf(true),
        showUnreadInboxIcon = mutableStateOf(false),
        onPillItemClick = { _ -> },
        pillBarItems = emptyList(),
        appTutorialForPillBar = {},
        searchString = mutableStateOf(""),
        onSearchNavigation = {}
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(
    showBackground = true,
    device = Devices.PIXEL_5
)
@Composable
private fun SearchBarComponentPreview3() {
    // Inbox hidden, so neither the icon nor the pill bar is shown, and showUnreadInboxIcon has no
    // visible effect here.
    DefaultNavSearchHeader(
        onVoiceSearchClick = { },
        onInboxClick = { },
        isSearchInvoked = mutableStateOf(false),
        isInboxVisible = mutableStateOf(false),
        isSearchBarExpanded = false,
        isSearchbarVisible = mutableStateOf(true),
        showUnreadInboxIcon = mutableStateOf(true),
        onPillItemClick = { _ -> },
        pillBarItems = emptyList(),
        appTutorialForPillBar = {},
        searchString = mutableStateOf(""),
        onSearchNavigation = {}
    )
}
