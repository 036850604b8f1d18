/*
 * Draws a full-width colored header bar for a filter screen, with an optional centered bold title
 * between a 24dp spacer on the left and a tappable close icon on the right. The caller passes the
 * title, the cancel callback and the filter's UI state. Tapping the icon calls onCancel, which is
 * the only way the header reports back. While the state equals FilterUiState.Loading, the title
 * and the icon are both hidden from accessibility services. Otherwise they announce fixed spoken
 * labels instead of the visible title text.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.ui.theme.CostcoBlue
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_15
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.theme.White

@Composable
fun FilterHeaderComponent(
    title: String?,
    onCancel: () -> Unit,
    searchFilterState: FilterUiState
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(CostcoBlue),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(dp_15)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This spacer is close to the close icon's width, so the centered title sits near the
            // middle of the bar rather than being shifted toward the icon side.
            Spacer(
                modifier = Modifier
                    .size(dp_24)
            )
            // Screen readers hear the filter-results phrase, then ", ", then the heading-level
            // phrase, whatever the title text is.
            val contentDescriptionFilterResults = stringResource(id = R.string.talkback_filter_results) +
                    ", " + stringResource(
                id = R.string.talkback_heading_level2
            )
            // A null title draws nothing here, and with no weighted child the spacer and close box
            // are grouped together at the center by Arrangement.Center.
            title?.let {
                // weight(1f) gives the title all the width left after the spacer and icon, so long
                // titles wrap instead of pushing the icon off the row.
                Text(
                    modifier = Modifier
                        .padding(horizontal = dp_5)
                        .weight(1f)
                        .semantics {
                            // The check is an equality test against the Loading state, so every
                            // other state leaves the title visible to accessibility.
                            if (searchFilterState == FilterUiState.Loading) {
                                invisibleToUser()
                            }
                            // Assigning contentDescription replaces the announced text, so the
                            // visible title string itself is not read aloud.
                            contentDescription =
                                contentDescriptionFilterResults
                        },
                    style =
                    TextStyle(
                        fontWeight =  FontWeight(700),
                        color = Color.White,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                        fontSize = sp_18,
                        lineHeight = sp_24,
                        textAlign = TextAlign.Center
                    ),
                    text = it
                )
            }
            val contentDescriptionCloseButton = stringResource(R.string.talkback_close)
            // The clickable is on this wrapper Box, so the tap target is the icon plus its 1dp
            // padding.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(dp_1)
                    .clickable { onCancel() },
                contentAlignment = Alignment.Center
            )
            {
                Image(
                    painterResource(id = R.drawable.ic_cancel),
                    contentDescription = contentDescriptionCloseButton,
                    modifier = Modifier
                        .height(dp_24)
                        .width(dp_24)
                        .semantics {
                            // The same Loading check hides the icon only from accessibility
                            // services, and the parent Box stays clickable.
                            if (searchFilterState == FilterUiState.Loading) {
                                invisibleToUser()
                            }
                            contentDescription = contentDescriptionCloseButton
                            // Role.Button makes screen readers announce the icon as a button, even
                            // though the click handling belongs to the parent Box.
                            role = Role.Button
                        },
                    colorFilter = ColorFilter.tint(White),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
}
