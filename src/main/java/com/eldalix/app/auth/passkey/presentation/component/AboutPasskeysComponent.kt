/*
 * Renders a bold header above a vertical list of expandable sections built from
 * CollapsibleItemContentModel entries. AboutPasskeys holds each section's open flag, keyed by list
 * position. It passes that flag to CollapsibleItem along with a click callback that flips it.
 * CollapsibleItem keeps no expansion state of its own; it draws the title row and, only when open,
 * the linked body text. On opening it also fills a zero-size live-region Text, so an accessibility
 * service can speak the change.
 */
package com.eldalix.app.auth.passkey.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.auth.R
import com.eldalix.app.auth.passkey.presentation.model.CollapsibleItemContentModel
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import kotlinx.coroutines.delay

@Composable
fun AboutPasskeys(
    header: String,
    aboutPasskeys: List<CollapsibleItemContentModel>
) {
    // Starts empty, and a missing index reads as collapsed, so every section begins closed;
    // because it is a state map, each write recomposes this list.
    val expandedStates = remember { mutableStateMapOf<Int, Boolean>() }
    // Holds the index of the section most recently opened; collapsing a section does not reset it.
    val lastExpandedIndex = remember { mutableStateOf<Int?>(null) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = header,
            modifier = Modifier
                .semantics { heading() }
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 6.dp),
            fontSize = 18.sp,
            fontWeight = PalletFontWeight.bold,
            style = MaterialTheme.typography.displaySmall,
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
            thickness = 1.dp,
            color = Color.LightGray
        )

        // Flags are keyed by position, not by item, so reordering aboutPasskeys would move open
        // states onto other sections. The callback captures this pass's isExpanded: with section 2
        // closed, a click stores true and sets lastExpandedIndex to 2, and the next click stores
        // false and leaves it at 2.
        aboutPasskeys.forEachIndexed { index, content ->
            val isExpanded = expandedStates[index] ?: false
            CollapsibleItem(
                data = content,
                isExpanded = isExpanded,
                onClick = {
                    expandedStates[index] = !isExpanded
                    if (!isExpanded) {
                        lastExpandedIndex.value = index
                    }
                }
            )
            // Dividers go only between sections, so three items get two here, plus the one under
            // the header.
            if (index != aboutPasskeys.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
                    thickness = 1.dp,
                    color = Color.LightGray
                )
            }
        }
    }
}

@Composable
fun CollapsibleItem(
    data: CollapsibleItemContentModel,
    isExpanded: Boolean,
    onClick: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val announcement = remember { mutableStateOf("") }
    val context = LocalContext.current

    // mergeDescendants with the Button role makes the whole section one accessibility node, read
    // as title plus state; the Icon's null description keeps it from adding a duplicate label.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                role = Role.Button
                // The spoken state is taken from the icon models' contentDescription strings,
                // chosen by isExpanded.
                stateDescription = if (isExpanded)
                    data.collapsedIcon.contentDescription else
                    data.expandedIcon.contentDescription
            }
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.sixteen_dp)))
            // Weight 1f gives the title all width left over after the spacer, which pushes the
            // icon to the row's end.
            Text(
                text = data.title,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.bold,
                style = MaterialTheme.typography.headlineMedium,
            )
            Icon(
                painter = painterResource(if (isExpanded) data.expandedIcon.imageVector else data.collapsedIcon.imageVector),
                contentDescription = null
            )
        }
        // The body is composed only while open, so its focusRequester and focusable node exist
        // only in that state.
        if (isExpanded) {
            HyperlinkText(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .focusable()
                    .padding(
                        start = dimensionResource(R.dimen.sixteen_dp),
                        top = dimensionResource(R.dimen.sixteen_dp),
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                fullText = data.content,
                hyperLinks = data.hyperLink,
                color = Color.Blue,
                fontSize = 14.sp
            )
        }
    }
    // Invisible live-region text so TalkBack announces the expand state
    if (isTalkBackEnabled(context) && announcement.value.isNotEmpty()) {
        // A zero font size hides the text while keeping it in the semantics tree; Assertive makes
        // a screen reader speak changes to it right away, interrupting current speech.
        Text(
            text = announcement.value,
            fontSize = 0.sp,
            modifier = Modifier.semantics {
                liveRegion = LiveRegionMode.Assertive
            }
        )
    }
    // Keyed on isExpanded, so it reruns on every toggle; only an expanding run writes, setting
    // "<title>, <expanded string>". A collapsing run writes nothing, so the last announcement text
    // stays in place.
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            announcement.value = "${data.title}, ${context.getString(R.string.expanded)}"
            delay(50)
            announcement.value = "${data.title}, ${context.getString(R.string.expanded)}"
        }
    }
}
