/*
 * Draws a full-width colored top bar with a back icon, a centered one-line title and an optional
 * search icon. The title comes from a MutableState, so changing its value recomposes the bar and
 * updates both the visible text and the bar's accessibility description. When the title is placed
 * with a value different from the last one handled, the component calls resetFocus and then moves
 * focus to the bar itself. Back and search taps go to the caller's lambdas, and a search tap first
 * passes the label and current title to reportAnalytics.
 */
package com.eldalix.app.topbar.presentation.components

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.topbar.R
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

@Composable
fun L2NavHeader(
    headerTitle: MutableState<String>,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    analyticsLabel: String? = null,
    onSearchNavigation: () -> Unit,
    reportAnalytics: (String, String) -> Unit,
    showSearch: Boolean,
    resetFocus: () -> Unit
) {
    // The back and search icons share this source; both use it with no indication, so neither tap
    // shows a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val focusRequester = remember { FocusRequester() }
    // Holds the title that last triggered a focus request, so later layout passes with the same
    // title do not steal focus again.
    val lastHeaderTitle = remember { mutableStateOf("") }

    // The focusRequester is placed before focusable so that it attaches to the focus target that
    // focusable creates, which lets the whole bar, with its heading semantics, receive focus.
    var modifier: Modifier = modifier
        .fillMaxWidth()
        .height(dimensionResource(R.dimen.l2_nav_header_height))
        .background(PalletColor.costcoBlue)
        .semantics {
            testTag = "L2NavHeader"
            // Reads the state inside the semantics block, so the spoken description follows each
            // title change.
            contentDescription = headerTitle.value
            heading()
        }
        .focusRequester(focusRequester)
        .focusable()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // SpaceBetween pushes the back icon to the start and the search icon to the end, and the
        // 16dp side padding keeps them off the edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(R.string.back_button),
                modifier = Modifier
                    .clickable(interactionSource = interactionSource, indication = null) {
                        onBackClick()
                    }
            )

            // Explicit color, size, weight and line height override the matching values from the
            // titleMedium style.
            Text(
                text = headerTitle.value,
                modifier = Modifier
                    .weight(2f)
                    .padding(start = 8.dp, end = 8.dp)
                    .semantics { heading() }
                    .onGloballyPositionedCrashPrevention {
                        // If the header title changes on the current page,
                        // this will cause the accesibility to read the title out loud when it
                        // is moved.
                        if (lastHeaderTitle.value != headerTitle.value) {
                            // resetFocus runs before the request, so whatever it changes is done
                            // before the bar takes focus. The positioning callback can run many
                            // times, and the title check limits this to one request for each new
                            // title.
                            resetFocus()
                            focusRequester.requestFocus()
                            lastHeaderTitle.value = headerTitle.value
                        }
                    },
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )

            if (showSearch) {
                Image(
                    painter = painterResource(id = R.drawable.header_search),
                    contentDescription = stringResource(R.string.search),
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // A null label is sent as an empty string, and analytics is reported
                        // before navigation starts.
                        reportAnalytics(analyticsLabel ?: "", headerTitle.value)
                        onSearchNavigation()
                    }
                )
            }
        }
    }
}

/**
 * Plain mutableStateOf without remember is enough here because the preview renders a fixed title,
 * and the lint warning is suppressed for that reason. The two annotations render the bar in
 * portrait and in landscape.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(device = "id:pixel_5", showBackground = true)
@Preview(device = "spec:parent=pixel_5, orientation=landscape", showBackground = true)
@Composable
private fun L2NavHeaderPreview() {
    val headerTitle = mutableStateOf("L2 Title")
    L2NavHeader(
        onBackClick = {},
        headerTitle = headerTitle,
        onSearchNavigation = {},
        showSearch = true,
        reportAnalytics = { _, _ -> },
        resetFocus = {}
    )
}
