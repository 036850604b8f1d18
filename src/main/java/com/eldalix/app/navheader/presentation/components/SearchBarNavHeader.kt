/*
 * Draws a navigation header with a back icon, a search bar and an optional share button, and draws
 * nothing unless the caller's visibility state is true. The caller owns two MutableState holders,
 * visibility and search text. The text holder is handed straight to SearchBar, which reads and
 * updates it. Back, share and search actions only call the caller's lambdas, and onTabSelect is
 * passed on to OnTabSelectThen inside the header row.
 */
package com.eldalix.app.navheader.presentation.components

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.navheader.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.util.a11y.focusRequesterSafe
import com.eldalix.app.ui.whselector.presentation.OnTabSelectThen

/**
 * The preview creates its states without remember, which is why the lint warning is suppressed.
 * Each recomposition of the preview therefore starts again from the same text and from a visible
 * header.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Preview(device = "id:pixel_5", showBackground = true)
@Preview(device = "spec:parent=pixel_5, orientation=landscape", showBackground = true)
private fun SearchBarComponentPreview() {
    val searchText = mutableStateOf("Search String")
    val isVisible = mutableStateOf(true)
    SearchBarNavHeader(
        onBackClick = {},
        isSearchbarVisible = isVisible,
        searchString = searchText,
        onSearchNavigation = {},
    )
}

/**
 * Reading isSearchbarVisible.value during composition ties the whole header to that state. Setting
 * it to false on the next recomposition removes the back icon, the search bar and the share
 * button, and stops OnTabSelectThen from being composed.
 */
@Composable
fun SearchBarNavHeader(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    isSearchbarVisible: MutableState<Boolean>,
    showShareButton: Boolean = false,
    shareLabel: String? = null,
    searchString: MutableState<String>,
    onSearchNavigation: () -> Unit,
    onTabSelect: () -> Unit = {},
    onShareClick: () -> Unit = {},
    focusContent: @Composable (SafeFocus) -> Unit = {},
) {
    // One interaction source is remembered across recompositions, and only the back icon's
    // clickable uses it to drive its ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current
    if (isSearchbarVisible.value) {
        // The caller's modifier is applied to this Column and again to the Row, the Box and the
        // SearchBar, so whatever it carries takes effect at each of those levels.
        Column(modifier = modifier) {
            // The Row is a fixed 68dp tall with 8dp top and 16dp bottom padding, which leaves 44dp
            // for its children. The children are packed from the start with 12dp gaps and centered
            // vertically.
            Row(
                modifier = modifier
                    .background(PalletColor.costcoBlue)
                    .height(68.dp)
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .semantics { testTag = "SearchNavHeader" },
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified keeps the drawable's own colors instead of tinting it.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_back),
                    contentDescription = stringResource(id = R.string.back_button),
                    modifier = Modifier
                        .focusRequesterSafe(focusContent)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(),
                            onClick = onBackClick,
                        ),
                    tint = Color.Unspecified,
                )
                // weight(1f) gives the search box all the width left after the back icon, the gaps
                // and any share button. The shadow and the white background use the same 10dp
                // rounded shape, so their corners match.
                Box(
                    modifier = modifier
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
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Voice search is hidden and given a no-op callback, while the leading icon is
                    // shown. Every search navigation from SearchBar calls the caller's
                    // onSearchNavigation.
                    SearchBar(
                        modifier = modifier,
                        onVoiceSearchClick = {},
                        searchString = searchString,
                        showVoiceSearch = false,
                        showLeadingIcon = true,
                        onSearchNavigation = { onSearchNavigation() },
                    )
                }

                // Share button
                if (showShareButton) {
                    // The share button is 24dp and filled with the header color. Its spoken label
                    // is "share " followed by shareLabel, so a null label is read out as "share
                    // null".
                    IconButton(
                        modifier = Modifier
                            .size(dp_24)
                            .background(
                                color = PalletColor.costcoBlue,
                            )
                            .semantics {
                                contentDescription = "share ${shareLabel}"
                                role = Role.Button
                            },
                        onClick = { onShareClick() },
                        content = {
                            ShareIcon(tint = PalletColor.white)
                        },
                    )
                }
                // OnTabSelectThen is composed last in the Row, on each composition of the visible
                // header, and it receives onTabSelect unchanged.
                OnTabSelectThen(onTabSelect)
            }
        }
    }
}
