package com.eldalix.app.navheader.presentation.components

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.indication
import androidx.compose.foundation.Image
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
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.navheader.R
import com.eldalix.app.navheader.presentation.utils.RealAccessibilityEventFactory
import com.eldalix.app.navheader.presentation.utils.announceForAccessibility
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import com.eldalix.app.ui.whselector.presentation.OnTabSelectThen
import kotlinx.coroutines.delay

/**
 * L2NavHeader renders a secondary-level (L2) navigation header.
 *
 * The component is organized into three main areas:
 * - Back navigation (optional)
 * - Centered header title
 * - Optional Search icon and Tab Callback
 *
 * @param modifier Modifier applied to the header container and its children.
 * @param headerTitle Title text displayed in the center of the header.
 * @param onBackClick Callback invoked when the back icon is clicked.
 * @param onSearchNavigation Callback invoked when the Search icon is clicked.
 * @param reportAnalytics Callback invoked when Search is tapped (for analytics tracking).
 * @param analyticsLabel Label used for analytics when Search is clicked.
 * @param showSearch Flag to conditionally display the Search icon.
 * @param showBack Flag to conditionally display the Back icon.
 * @param resetFocus Callback for resetting focus.
 * @param onTabSelect Callback invoked when the user selects a tab.
 * @param setFocusRequester Composable callback receiving a SafeFocus instance.
 * @param onHeaderTitleChanged Callback invoked when the header title changes,
 *                             primarily used to trigger accessibility announcements.
 * @param factory Accessibility event factory. Defaults to a real implementation.
 * @param isTitleAccessible Flag indicating whether the header title should be exposed
 *                          to accessibility services.
 */
@Composable
fun L2NavHeader(
    modifier: Modifier = Modifier,
    headerTitle: MutableState<String>,
    onBackClick: () -> Unit,
    analyticsLabel: String? = null,
    onSearchNavigation: () -> Unit,
    reportAnalytics: (analyticsLabel: String, searchLocationUrl: String) -> Unit,
    showSearch: Boolean,
    showBack: Boolean,
    resetFocus: () -> Unit,
    onTabSelect: (() -> Unit)? = {},
    setFocusRequester: @Composable (SafeFocus?) -> Unit,
    onHeaderTitleChanged: ((String) -> Unit)? = {},
    factory: RealAccessibilityEventFactory? = RealAccessibilityEventFactory(),
    isTitleAccessible: Boolean = true
) {
    // Used by the back icon for its click ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Used by the search icon for its click ripple.
    val searchInteractionSource = remember { MutableInteractionSource() }
    // Local copy of the title, refreshed from headerTitle during layout callbacks.
    val title = remember { mutableStateOf("") }

    val focusRequester = remember { FocusRequester() }

    // Keyed on the title text, so each change cancels any pending delay and restarts it. During
    // rapid changes only the last title gets focus and is reported, and nothing runs if the header
    // leaves composition within 300 ms.
    LaunchedEffect(headerTitle.value) {
        // Wait 300ms before moving focus to the title
        delay(300)
        // Focus moves to the title before the callback fires, so any announcement made there
        // follows the focus change. The requester is attached to the title Text, which is always
        // composed, unlike the optional icons.
        focusRequester.requestFocus()
        onHeaderTitleChanged?.invoke(headerTitle.value)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.l2_nav_header_height))
            .background(PalletColor.costcoBlue),
        contentAlignment = Alignment.Center
    ) {
        // Row container for the three nav header. Back (Row 1), Title (Row 2), Search (Row 3)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                // Height wraps the content so the header can grow with large font scaling.
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Row 1 : BackButton (Optional)
            if (showBack) {
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = stringResource(R.string.back_button),
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(),
                            onClick = onBackClick
                        )
                )
            }

            // Drives the title's ripple indication. It is kept separate from the icons' source, so
            // pressing an icon does not ripple the title.
            val titleInteractionSource = remember { MutableInteractionSource() }
            // Row 2 : Header Title
            Text(
                modifier = Modifier
                    .semantics {
                        // Hide the title from accessibility services when it is not accessible
                        if (!isTitleAccessible) {
                            // Hides the whole title node when isTitleAccessible is false, even
                            // though a later semantics block still sets its description and
                            // heading.
                            invisibleToUser()
                        }
                    }
                    // 🔹 Weight and padding are applied in the direct caller scope
                    .weight(2f)
                    .padding(start = 8.dp, end = 8.dp)

                    // 🔹 Keep the local title in sync with the header title
                    .onGloballyPositionedCrashPrevention {
                        // Runs on every global position change. The comparison writes local state
                        // only when the text actually differs.
                        if (title.value != headerTitle.value) {
                            title.value = headerTitle.value
                        }
                    }

                    // 🔹 Prepare title for focus handling
                    .focusRequester(focusRequester)
                    .focusable()

                    // 🔹 Accessibility semantics
                    .semantics {
                        // Reads the full title rather than the rendered text, which is cut to one
                        // ellipsized line. Polite live region announces title changes without
                        // interrupting current speech.
                        contentDescription = headerTitle.value
                        heading() // Used by TalkBack for heading navigation
                        liveRegion = LiveRegionMode.Polite
                    }
                    .indication(
                        interactionSource = titleInteractionSource,
                        indication = ripple()
                    ),
                text = headerTitle.value, // Provides the dynamic header title text
                color = Color.White, // Sets the text color
                style = MaterialTheme.typography.titleMedium,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontSize = 18.sp,
                textAlign = TextAlign.Center, // Center the title
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            // Row 3 : Search Icon (Optional)
            if (showSearch) {
                // Built from a fresh Modifier rather than the caller's modifier, so
                // caller-supplied modifiers never reach the search icon.
                Image(
                    painter = painterResource(id = R.drawable.header_search),
                    contentDescription = stringResource(R.string.search),
                    modifier = Modifier.clickable(
                        interactionSource = searchInteractionSource,
                        indication = ripple(),
                        onClick = {
                            reportAnalytics(analyticsLabel ?: "", headerTitle.value)
                            onSearchNavigation()
                        }
                    )
                )
            }
            // Forwards tab selection to onTabSelect
            OnTabSelectThen(onTabSelect = onTabSelect ?: {})
        }
    }
}

/**
 * The preview creates its title state without remember, so each recomposition gets a new state
 * holding the initial text.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(device = "id:pixel_5", showBackground = true)
@Preview(device = "spec:parent=pixel_5, orientation=landscape", showBackground = true)
@Composable
private fun L2NavHeaderPreview() {
    val context = LocalContext.current
    // Remembered so the same factory instance survives preview recompositions.
    val factory = remember { RealAccessibilityEventFactory() }

    // Mutable header title for live preview updates
    val headerTitle = mutableStateOf("L2 Title")

    // Title is hidden from accessibility here, so title changes are announced only through the
    // onHeaderTitleChanged callback.
    L2NavHeader(
        modifier = Modifier,
        headerTitle = headerTitle,
        onBackClick = {},
        onSearchNavigation = {},
        reportAnalytics = { _, _ -> },
        showSearch = true,
        showBack = true,
        resetFocus = {},
        setFocusRequester = {},
        onHeaderTitleChanged = { titleAnnouncedWhenUpdated ->
            announceForAccessibility(
                context,
                titleAnnouncedWhenUpdated,
                factory
            )
        },
        isTitleAccessible = false
    )
}
