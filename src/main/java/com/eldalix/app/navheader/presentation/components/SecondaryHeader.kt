/*
 * Draws a top app bar in Compose whose layout, colors, icons and click handling are chosen by a
 * HeaderStateEnum level held in a MutableState. View-based screens host it in a ComposeView
 * through loadSecondaryHeader. SecondaryHeader builds a Box whose height and background come from
 * the orientation modifiers, holding a Row padded by headerLevelModifier with an optional back
 * icon, a title and an optional search or close icon. Search clicks go through NavHeaderViewModel
 * for event reporting and navigation. When touch exploration is on, two LaunchedEffects move
 * accessibility focus to the title. The modifiers and branches read headerState.value during
 * composition, so writing a new level recomposes the bar in the new style.
 */
package com.eldalix.app.navheader.presentation.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import androidx.activity.result.ActivityResultLauncher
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.navheader.R
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.util.findActivity
import com.eldalix.app.ui.util.noOpActivityResultLauncher
import com.eldalix.app.ui.util.onClickDoNothing
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.util.a11y.createRequestFocusAfterSideEffect
import com.eldalix.app.ui.util.a11y.focusRequesterSafe
import com.eldalix.app.ui.whselector.presentation.OnTabSelectThen
import kotlinx.coroutines.android.awaitFrame

@JvmOverloads
fun loadSecondaryHeader(
    composeView: ComposeView,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    headerTitle: MutableState<String>,
    headerState: MutableState<HeaderStateEnum>,
    searchText: String? = null,
    searchActivityResultLauncher: ActivityResultLauncher<Intent?>,
    isOverlay: Boolean,
    onLastTabSelect: () -> Unit = {},
    grayColor: Int = -1,
    barColor: Int = -1,
    showClose: Boolean = false,
    designToken: DesignToken
) {
    // headerTitle.value is read inside the composable lambda, so assigning a new string to that
    // MutableState later recomposes the header with the new title without calling this function
    // again.
    composeView.setContent {
        CostcoTheme(designToken) {
            // onLastTabSelect defaults to an empty lambda here rather than null, so
            // OnTabSelectThen is composed even when the caller passes nothing.
            SecondaryHeader(
                onBackClick = onBackClick,
                onCloseClick = onCloseClick,
                headerTitle = headerTitle.value,
                headerState = headerState,
                searchActivityResultLauncher = searchActivityResultLauncher,
                showClose = showClose,
                isOverlay = isOverlay,
                onLastTabSelect = onLastTabSelect,
                searchText = searchText,
                grayColor = grayColor,
                barColor = barColor
            )
        }
    }
}

/**
 * Each preview below renders one HeaderStateEnum level with no-op callbacks and a no-op launcher.
 * The lint suppression is needed because the state is built with mutableStateOf outside remember,
 * which is harmless in a static preview. isOverlay true on the L1 and L2 previews makes their
 * search icon appear.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(
    device = "id:pixel_5",
    showBackground = true
)
@Composable
private fun L1() {
    SecondaryHeader(
        onBackClick = { },
        onCloseClick = { },
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L1),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isOverlay = true,
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(
    device = "id:pixel_5",
    showBackground = true
)
@Composable
private fun L2() {
    SecondaryHeader(
        onBackClick = { },
        onCloseClick = { },
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L2),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isOverlay = true,
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(
    device = "id:pixel_5",
    showBackground = true
)
@Composable
private fun L3() {
    SecondaryHeader(
        onBackClick = { },
        onCloseClick = { },
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L3),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isOverlay = false,
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(
    device = "id:pixel_5",
    showBackground = true
)
@Composable
private fun L3Sheet() {
    SecondaryHeader(
        onBackClick = { },
        onCloseClick = { },
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L3Sheet),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isOverlay = false,
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(
    device = "id:pixel_5",
    showBackground = true
)
@Composable
private fun L4Blue() {
    SecondaryHeader(
        onBackClick = { },
        onCloseClick = { },
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L4Blue),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isOverlay = false,
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(
    device = "id:pixel_5",
    showBackground = true
)
/**
 * Same as L4Blue but with showClose true, which adds the trailing close icon and shrinks the row's
 * end padding from 48.dp to 16.dp.
 */
@Composable
private fun L4BlueWithClose() {
    SecondaryHeader(
        onBackClick = { },
        onCloseClick = { },
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L4Blue),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isOverlay = false,
        showClose = true
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(
    device = "id:pixel_5",
    showBackground = true
)
@Composable
private fun L4Gray() {
    SecondaryHeader(
        onBackClick = { },
        onCloseClick = { },
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L4Gray),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isOverlay = false,
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(
    device = "id:pixel_5",
    showBackground = true
)
/**
 * Previews the gray level with no back icon, where the title gets a 40.dp start pad instead.
 */
@Composable
private fun L4GrayWithoutBack() {
    SecondaryHeader(
        onBackClick = { },
        onCloseClick = { },
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L4GrayWithoutBack),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isOverlay = false,
    )
}

/**
 * Picks the Row's horizontal padding from the level. Example: L3 with showClose false gives start
 * 16.dp and end 48.dp. With showClose true it gives 16.dp on both sides. L3Sheet gets a wider
 * 32.dp start inset. The when is exhaustive over the enum, so adding a new level fails to compile
 * until it is placed in a branch here.
 */
private fun Modifier.headerLevelModifier(headerState: MutableState<HeaderStateEnum>, showClose: Boolean) = when (headerState.value) {
    HeaderStateEnum.L1, HeaderStateEnum.L1Beta, HeaderStateEnum.L2, HeaderStateEnum.L3WithoutBack, HeaderStateEnum.L4Gray, HeaderStateEnum.L4GrayWithoutBack, HeaderStateEnum.L5 ->
        fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp)
    HeaderStateEnum.L3, HeaderStateEnum.L4Blue -> fillMaxWidth()
        .wrapContentHeight()
        .padding(start = 16.dp, end = if (showClose) 16.dp else 48.dp)
    // This branch starts from Modifier rather than the receiver; the only call site passes a bare
    // Modifier, so the result is the same as the other branches.
    HeaderStateEnum.L3Sheet -> Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(start = 32.dp, end = 16.dp)
}

/**
 * The shared header composable. It reads the level from headerState and keeps the title text, the
 * icons and the focus behavior in step with it. The model defaults to a Hilt-provided
 * NavHeaderViewModel scoped to the hosting owner. focusContent and isHeaderFocusOnFirstLoad
 * control how the title is registered for focus and whether it is focused when a title first
 * arrives. isBottomSheetOpen suspends the header's accessibility while a sheet is showing.
 */
@JvmOverloads
@Composable
fun SecondaryHeader(
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    headerTitle: String,
    headerState: MutableState<HeaderStateEnum>,
    searchActivityResultLauncher: ActivityResultLauncher<Intent?>,
    showClose: Boolean = false,
    searchText: String? = null,
    model: NavHeaderViewModel = hiltViewModel(),
    isOverlay: Boolean,
    onLastTabSelect: (() -> Unit)? = null,
    grayColor: Int = -1,
    barColor: Int = -1,
    isBottomSheetOpen: Boolean = false,
    focusContent: (@Composable (SafeFocus) -> Unit) = { },
    isHeaderFocusOnFirstLoad: Boolean = true,
    useNavigateUp: Boolean = false,
    closeEnabled: Boolean = true, // false hides the trailing search/close icon
) {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // A single interaction source is shared by the back icon, the optional title clickable and the
    // trailing icon, so press interactions on any of them are emitted on the same source.
    val interactionSource = remember { MutableInteractionSource() }
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current
    // navHeaderTitle comes from the view model's flow and is separate from the headerTitle
    // parameter. It feeds only the placeholder, while the visible Text always shows headerTitle.
    val navHeaderTitle by model.headerTitle.collectAsState()
    // findActivity walks the context to its activity; without one, placeholder stays null and
    // every placeholder call below is skipped through the safe call.
    val placeholder = context.findActivity()?.let { PlaceHolder(context, it, navHeaderTitle) }
    val activity = context.findActivity()

    val backDesc =
        stringResource(
            if (useNavigateUp) {
                R.string.navigate_up
            } else {
                R.string.back_button
            },
        )
    // The content description follows the same split as the trailing icon's drawable: search for
    // L1 and L2, close for every other level.
    val closeDesc =
        stringResource(
            when (headerState.value) {
                HeaderStateEnum.L1, HeaderStateEnum.L2 -> R.string.search
                else -> R.string.close
            },
        )

    // Builds the function that the effects below call to move focus to the title through
    // focusRequester, with the first-load flag passed in.
    val requestFocusAfterUiUpdated = createRequestFocusAfterSideEffect(focusRequester, isHeaderFocusOnFirstLoad)

    // Touch exploration is sampled once and remembered, so turning a screen reader on or off while
    // this header stays composed is not reflected until it leaves composition and is composed
    // again.
    val isTalkBackEnabled = remember { mutableStateOf(isAccessibilityEnabled(context)) }

    // Runs on first composition and again whenever isBottomSheetOpen flips. Example: a sheet
    // opening hands false to the placeholder's updateAccessibility. When the sheet closes, focus
    // is requested on the title first and then true is handed over. Without a screen reader,
    // nothing happens in either case.
    LaunchedEffect(isBottomSheetOpen) {
        if (isTalkBackEnabled.value) {
            if (isBottomSheetOpen) {
                placeholder?.updateAccessibility(false)
            } else {
                requestFocusAfterUiUpdated()
                placeholder?.updateAccessibility(true)
            }
        }
    }

    // This call is not wrapped in an effect, so it runs on every recomposition of the header with
    // the latest collected title.
    placeholder?.displayCustomView(navHeaderTitle, model, true)

    // Restarts whenever the title string changes. An empty title, an open sheet, the first-load
    // flag being false or no screen reader all skip it. awaitFrame suspends until the next frame,
    // so the new Text has been laid out before focus is requested on it.
    LaunchedEffect(headerTitle) {
        if (headerTitle.isNotEmpty() &&
            !isBottomSheetOpen &&
            isHeaderFocusOnFirstLoad &&
            isTalkBackEnabled.value
        ) {
            awaitFrame()
            requestFocusAfterUiUpdated()
        }
    }

    // Orientation picks the outer modifier. Example: L2 gets a 48.dp-high bar in portrait and a
    // 64.dp-high bar in landscape, both in the brand blue.
    Box(
        modifier =
            if (isLandscape) {
                Modifier.landscapeModifier(headerState, barColor)
            } else {
                Modifier.portraitModifier(headerState, barColor)
            },
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier =
                Modifier
                    .headerLevelModifier(headerState, showClose),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back icon appears only for these five levels. L1, L1Beta, L3WithoutBack, L3Sheet
            // and L4GrayWithoutBack show none, and for them onBackClick is never reachable from
            // this header.
            if (headerState.value == HeaderStateEnum.L2 ||
                headerState.value == HeaderStateEnum.L3 ||
                headerState.value == HeaderStateEnum.L4Blue ||
                headerState.value == HeaderStateEnum.L4Gray ||
                headerState.value == HeaderStateEnum.L5
            ) {
                // The icon's clickable passes indication null, so taps give no ripple.
                Image(
                    painter =
                        painterResource(R.drawable.ic_back),
                    contentDescription = backDesc,
                    modifier =
                        Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onBackClick,
                            ),
                    colorFilter =
                        ColorFilter.tint(
                            if (headerState.value == HeaderStateEnum.L4Gray) {
                                // Example: L4Gray with grayColor -1 tints the arrow with the
                                // palette's gray20. Any other int is read as a packed ARGB color.
                                // All other levels tint it white.
                                if (grayColor == -1) PalletColor.gray20 else Color(grayColor)
                            } else {
                                Color.White
                            },
                        ),
                )
            }
            when (headerState.value) {
                // Every level except L1 and L1Beta shares this centered, single-line, 18.sp title.
                // Its weight(1f) lets it take the space left between the icons.
                HeaderStateEnum.L3, HeaderStateEnum.L4Blue, HeaderStateEnum.L4Gray, HeaderStateEnum.L4GrayWithoutBack, HeaderStateEnum.L5, HeaderStateEnum.L2, HeaderStateEnum.L3Sheet, HeaderStateEnum.L3WithoutBack -> {
                    val titlePaddingModifier =
                        when {
                            // L4GrayWithoutBack is tested first, so its 40.dp start inset applies
                            // even when isOverlay or showClose is also set.
                            headerState.value == HeaderStateEnum.L4GrayWithoutBack -> Modifier.padding(start = 40.dp)
                            isOverlay || showClose -> Modifier.padding(end = 0.dp)
                            else -> Modifier
                        }

                    // Titles containing "Same-Day 1" get a no-op clickable
                    val clickableModifier =
                        if (headerTitle.contains("Same-Day 1")) {
                            Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {},
                            )
                        } else {
                            Modifier
                        }
                    Text(
                        text = headerTitle,
                        modifier =
                            Modifier
                                .then(titlePaddingModifier)
                                .then(clickableModifier)
                                .weight(1f)
                                .focusRequesterSafe(focusContent, focusRequester)
                                .focusable()
                                .semantics {
                                    heading()
                                },
                        style = MaterialTheme.typography.titleMedium,
                        color =
                            if (headerState.value == HeaderStateEnum.L4Gray ||
                                headerState.value == HeaderStateEnum.L4GrayWithoutBack
                            ) {
                                // The gray levels use the same -1 fallback to gray20 as the back
                                // icon, so the arrow and the title always match.
                                if (grayColor == -1) PalletColor.gray20 else Color(grayColor)
                            } else {
                                Color.White
                            },
                        fontSize = 18.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                // The top level uses a larger 24.sp left-aligned title that still takes the
                // remaining row width through weight.
                HeaderStateEnum.L1 -> {
                    Text(
                        text = headerTitle,
                        modifier =
                            Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically)
                                .focusRequester(focusRequester)
                                .focusable()
                                .semantics {
                                    heading()
                                },
                        style = MaterialTheme.typography.titleLarge,
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Left,
                        lineHeight = 32.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                // L1Beta sizes the title to its own text instead of using weight, so the Row's
                // start arrangement leaves it at the left with free space after it.
                HeaderStateEnum.L1Beta ->
                    Text(
                        text = headerTitle,
                        modifier =
                            Modifier
                                .wrapContentSize()
                                .align(Alignment.CenterVertically)
                                .focusRequester(focusRequester)
                                .focusable()
                                .semantics {
                                    heading()
                                },
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 32.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
            }
            // Decides whether a trailing icon exists. L1 and L2 show search only as an overlay.
            // L3Sheet, L4Gray, L4GrayWithoutBack and L5 always show close. showClose forces it for
            // any level. Example: L3 with showClose false and isOverlay true shows nothing,
            // because isOverlay only matters for L1 and L2.
            if (((headerState.value == HeaderStateEnum.L1 || headerState.value == HeaderStateEnum.L2) && isOverlay) ||
                headerState.value == HeaderStateEnum.L3Sheet ||
                headerState.value == HeaderStateEnum.L4Gray ||
                headerState.value == HeaderStateEnum.L4GrayWithoutBack ||
                headerState.value == HeaderStateEnum.L5 ||
                showClose
            ) {
                // closeEnabled false removes the icon even after the checks above chose to show
                // it.
                if (closeEnabled) {
                    // Only the search levels and L3Sheet get a bounded white ripple, whose radius
                    // is given as 350.dp; the other close icons show no press feedback.
                    val isRipple = headerState.value == HeaderStateEnum.L1 || headerState.value == HeaderStateEnum.L2 || headerState.value == HeaderStateEnum.L3Sheet

                    Image(
                        painter =
                            painterResource(
                                if (headerState.value == HeaderStateEnum.L1 || headerState.value == HeaderStateEnum.L2) R.drawable.header_search else R.drawable.header_close,
                            ),
                        contentDescription = closeDesc,
                        modifier =
                            Modifier
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = if (isRipple) ripple(bounded = true, radius = 350.dp, color = Color.White) else null,
                                    onClick = {
                                        when (headerState.value) {
                                            HeaderStateEnum.L1 ->
                                                {
                                                    // Report search click event
                                                    if (model.isWmhmdaFlagOn()) {
                                                        model.reportWmhmdaNavHeaderL1SearchEvent(
                                                            searchText ?: "",
                                                        )
                                                    } else {
                                                        model.reportNavHeaderL1SearchEvent(
                                                            searchText ?: "",
                                                            headerTitle,
                                                        )
                                                    }
                                                    // Reporting has already happened by this point. A
                                                    // null searchText ends the click here, so no search
                                                    // navigation occurs, while an empty string still
                                                    // goes on to performSearchClick.
                                                    val nullableSearchText = searchText ?: return@clickable
                                                    // selectedTab is passed empty. activity may be null
                                                    // if the context has no activity. The launcher is
                                                    // cast from the nullable-Intent type to the type
                                                    // performSearchClick takes.
                                                    model.performSearchClick(
                                                        activity = activity,
                                                        searchText = nullableSearchText,
                                                        selectedTab = "",
                                                        activityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent>,
                                                    )
                                                }
                                            // Same reporting-then-search sequence as L1, with the
                                            // L2 reporting calls.
                                            HeaderStateEnum.L2 ->
                                                {
                                                    // Report search click event
                                                    if (model.isWmhmdaFlagOn()) {
                                                        model.reportNavHeaderWmhdmL2SearchEvent(
                                                            searchText ?: "",
                                                        )
                                                    } else {
                                                        model.reportNavHeaderL2SearchEvent(
                                                            searchText ?: "",
                                                            headerTitle,
                                                        )
                                                    }

                                                    val nullableSearchText = searchText ?: return@clickable
                                                    model.performSearchClick(
                                                        activity = activity,
                                                        searchText = nullableSearchText,
                                                        selectedTab = "",
                                                        activityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent>,
                                                    )
                                                }
                                            else -> onCloseClick()
                                        }
                                    },
                                ),
                        colorFilter =
                            ColorFilter.tint(
                                if (headerState.value == HeaderStateEnum.L4Gray ||
                                    headerState.value == HeaderStateEnum.L4GrayWithoutBack
                                ) {
                                    // Unlike the back icon and title, this tint ignores grayColor,
                                    // so the gray levels always tint the close icon with the
                                    // palette's gray20.
                                    PalletColor.gray20
                                } else {
                                    Color.White
                                },
                            ),
                    )
                }
            }
        }
        // Composed as a sibling of the Row inside the Box, and only when a callback was supplied.
        onLastTabSelect?.let { OnTabSelectThen(it) }
    }
}

/**
 * Returns true only when accessibility is enabled and touch exploration is on, which is the mode a
 * screen reader such as TalkBack turns on. Other accessibility services without touch exploration
 * yield false.
 */
fun isAccessibilityEnabled(context: Context): Boolean {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
}

/**
 * Landscape bar styling. Example: L3 is 64.dp high in blue. L3Sheet is 55.dp high, stays blue and
 * also gets onClickDoNothing. L4Gray is 55.dp high in gray90, or the given ARGB when barColor is
 * not -1. Every branch sets the "SecondaryHeader" test tag so UI tests can find the bar in any
 * level.
 */
private fun Modifier.landscapeModifier(headerState: MutableState<HeaderStateEnum>, barColor: Int) = when (headerState.value) {
    HeaderStateEnum.L1, HeaderStateEnum.L1Beta, HeaderStateEnum.L2, HeaderStateEnum.L3, HeaderStateEnum.L3WithoutBack, HeaderStateEnum.L5, HeaderStateEnum.L4Blue ->
        fillMaxWidth()
            .height(64.dp)
            .background(if (headerState.value == HeaderStateEnum.L4Gray) Color(barColor) else PalletColor.costcoBlue)
            .semantics {
                testTag = "SecondaryHeader"
            }
    HeaderStateEnum.L3Sheet, HeaderStateEnum.L4Gray -> fillMaxWidth()
        .height(55.dp)
        .background(
            if (headerState.value == HeaderStateEnum.L4Gray) {
                if (barColor == -1) PalletColor.gray90 else Color(barColor)
            } else {
                PalletColor.costcoBlue
            },
        )
        .semantics {
            testTag = "SecondaryHeader"
        }
        .onClickDoNothing()
    // Same 55.dp gray bar as L4Gray, but in landscape this level does not get onClickDoNothing.
    HeaderStateEnum.L4GrayWithoutBack ->
        fillMaxWidth()
            .height(55.dp)
            .background(
                if (headerState.value == HeaderStateEnum.L4GrayWithoutBack) {
                    if (barColor == -1) PalletColor.gray90 else Color(barColor)
                } else {
                    PalletColor.costcoBlue
                },
            )
            .semantics {
                testTag = "SecondaryHeader"
            }
}

/**
 * Portrait bar styling. The main levels are 48.dp high in blue. The sheet and both gray levels are
 * 55.dp high, and all three get onClickDoNothing here. Example: L4GrayWithoutBack with barColor -1
 * is a 55.dp gray90 bar.
 */
private fun Modifier.portraitModifier(headerState: MutableState<HeaderStateEnum>, barColor: Int) = when (headerState.value) {
    HeaderStateEnum.L1, HeaderStateEnum.L1Beta, HeaderStateEnum.L2, HeaderStateEnum.L3, HeaderStateEnum.L3WithoutBack, HeaderStateEnum.L5, HeaderStateEnum.L4Blue ->
        fillMaxWidth()
            .height(48.dp)
            .background(
                if (headerState.value == HeaderStateEnum.L4Gray || headerState.value == HeaderStateEnum.L4GrayWithoutBack) {
                    Color(barColor)
                } else {
                    PalletColor.costcoBlue
                },
            )
            .semantics {
                testTag = "SecondaryHeader"
            }
    HeaderStateEnum.L3Sheet, HeaderStateEnum.L4Gray, HeaderStateEnum.L4GrayWithoutBack ->
        fillMaxWidth()
            .height(55.dp)
            .background(
                if (headerState.value == HeaderStateEnum.L4Gray || headerState.value == HeaderStateEnum.L4GrayWithoutBack) {
                    // The -1 sentinel falls back to the palette's gray90; L3Sheet, the only
                    // non-gray level in this branch, stays blue.
                    if (barColor == -1) PalletColor.gray90 else Color(barColor)
                } else {
                    PalletColor.costcoBlue
                },
            )
            .semantics {
                testTag = "SecondaryHeader"
            }
            .onClickDoNothing()
}
