/*
 * Builds a top header bar in Compose whose size, colors, icons, focus handling and click actions
 * all depend on the HeaderStateEnum value held in a MutableState. loadSecondaryHeader lets a
 * View-based screen host it by setting a ComposeView's content inside the design-token theme, and
 * each private preview renders one state. SecondaryHeader picks the outer height and background
 * with landscapeModifier or portraitModifier by orientation and pads its inner row with
 * headerLevelModifier. It then draws an optional back icon, a title and an optional trailing
 * search or close icon. It also feeds the view model's headerTitle flow to a PlaceHolder and, when
 * isAccessibilityEnabled reports touch exploration, moves focus to the title after fixed delays.
 */
package com.eldalix.app.topbar.presentation.components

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
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.topbar.R
import com.eldalix.app.topbar.presentation.NavHeaderViewModel
import com.eldalix.app.topbar.presentation.utils.HeaderStateEnum
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.util.a11y.focusRequesterSafe
import com.eldalix.app.ui.util.findActivity
import com.eldalix.app.ui.util.noOpActivityResultLauncher
import kotlinx.coroutines.delay

@JvmOverloads
fun loadSecondaryHeader(
    composeView: ComposeView,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    headerTitle: MutableState<String>,
    headerState: MutableState<HeaderStateEnum>,
    searchText: String? = null,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    isSearchable: Boolean,
    iconColor: Int = -1,
    backgroundColor: Int = -1,
    designToken: DesignToken
) {
    // Calling this again on the same view replaces its previous composition with a new one built
    // from the new arguments.
    composeView.setContent {
        // Wraps the header in the theme built from designToken, so theme-dependent values read
        // inside it use those tokens.
        CostcoTheme(designToken = designToken) {
            SecondaryHeader(
                onBackClick = onBackClick,
                onCloseClick = onCloseClick,
                headerTitle = headerTitle.value,
                headerState = headerState,
                searchActivityResultLauncher = searchActivityResultLauncher,
                searchText = searchText,
                isSearchable = isSearchable,
                iconColor = iconColor,
                backgroundColor = backgroundColor
            )
        }
    }
}

/**
 * mutableStateOf is created inline without remember, which the suppression silences; no preview
 * writes to the state, so rebuilding it on recomposition leaves the same value.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true, device = "id:pixel_5")
@Composable
private fun L1() {
    // L1 with isSearchable true gives no back icon, a 24sp left-aligned title and a trailing
    // search icon with a ripple.
    SecondaryHeader(
        onBackClick = {},
        onCloseClick = {},
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L1),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isSearchable = true
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true, device = "id:pixel_5")
@Composable
private fun L2() {
    // L2 with isSearchable true gives a back icon, an 18sp centered title and a trailing search
    // icon.
    SecondaryHeader(
        onBackClick = {},
        onCloseClick = {},
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L2),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isSearchable = true
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true, device = "id:pixel_5")
@Composable
private fun L3() {
    // L3 without search or close shows the back icon and title only, and headerLevelModifier
    // reserves 48dp at the end.
    SecondaryHeader(
        onBackClick = {},
        onCloseClick = {},
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L3),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isSearchable = false
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true, device = "id:pixel_5")
@Composable
private fun L3Sheet() {
    // L3Sheet has no back icon, a 32dp start padding, a 55dp height and a trailing close icon with
    // a ripple.
    SecondaryHeader(
        onBackClick = {},
        onCloseClick = {},
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L3Sheet),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isSearchable = false
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true, device = "id:pixel_5")
@Composable
private fun L4Blue() {
    SecondaryHeader(
        onBackClick = {},
        onCloseClick = {},
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L4Blue),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isSearchable = false
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true, device = "id:pixel_5")
@Composable
private fun L4BlueWithClose() {
    // showClose = true adds the trailing close icon to L4Blue and cuts the row's end padding from
    // 48dp to 16dp.
    SecondaryHeader(
        onBackClick = {},
        onCloseClick = {},
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L4Blue),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        showClose = true,
        isSearchable = false
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true, device = "id:pixel_5")
@Composable
private fun L4Gray() {
    // With iconColor and backgroundColor left at -1, L4Gray tints the back icon and title gray20
    // on a gray90 background and shows a close icon.
    SecondaryHeader(
        onBackClick = {},
        onCloseClick = {},
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L4Gray),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isSearchable = false
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true, device = "id:pixel_5")
@Composable
private fun L4GrayWithoutBack() {
    // L4GrayWithoutBack drops the back icon and instead gives the title a 40dp start padding.
    SecondaryHeader(
        onBackClick = {},
        onCloseClick = {},
        headerTitle = "Title",
        headerState = mutableStateOf(HeaderStateEnum.L4GrayWithoutBack),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isSearchable = false
    )
}

/**
 * requester, when given, is attached to the back icon and makes it focusable; content is handed to
 * focusRequesterSafe together with the title's focus requester. isBottomSheetOpen drives the first
 * focus effect, useNavigateUp switches the back icon's label, and showClose forces the trailing
 * close icon in any state.
 */
@Composable
@JvmOverloads
fun SecondaryHeader(
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    headerTitle: String,
    headerState: MutableState<HeaderStateEnum>,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    showClose: Boolean = false,
    searchText: String? = null,
    onSearchClick: () -> Unit = {},
    model: NavHeaderViewModel = hiltViewModel(),
    isSearchable: Boolean,
    iconColor: Int = -1,
    backgroundColor: Int = -1,
    isBottomSheetOpen: Boolean = false,
    content: @Composable (SafeFocus) -> Unit = {},
    useNavigateUp: Boolean = false,
    requester: FocusRequester? = null
) {
    // Read from the composition, so a rotation recomposes and switches between the landscape and
    // portrait sizes.
    val configuration = LocalConfiguration.current

    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // This single source is shared by the back icon, the title's clickable and the trailing icon,
    // so presses on any of them are emitted into one stream.
    val interactionSource = remember { MutableInteractionSource() }
    // Remembered so both focus effects and the title's modifier use the same requester across
    // recompositions.
    val focusRequester = remember { FocusRequester() }

    val context = LocalContext.current
    // collectAsState without an initial value reads a StateFlow, so each new emission recomposes
    // and reaches PlaceHolder and displayCustomView below.
    val refreshRequired by model.headerTitle.collectAsState()

    // findActivity can return null; then placeHolder is null, every placeHolder call is skipped,
    // and performSearchClick receives a null activity.
    val mActivity = context.findActivity()
    // Not wrapped in remember, so a new PlaceHolder is built on every recomposition from the
    // latest refreshRequired.
    val placeHolder = mActivity?.let { activity ->
        PlaceHolder(context, activity, refreshRequired)
    }
    val backDescription = stringResource(if (useNavigateUp) R.string.navigate_up else R.string.back_button)

    // remember with no keys evaluates once when the header enters the composition, so the check
    // reflects the accessibility setting at that moment only.
    val isTalkBackEnabled = remember { mutableStateOf(isAccessibilityEnabled(context)) }
    // With TalkBack on, move accessibility focus according to the bottom sheet state
    LaunchedEffect(isBottomSheetOpen) {
        // Runs on first composition and each time isBottomSheetOpen changes, and exits at once
        // when touch exploration was off.
        if (!isTalkBackEnabled.value) return@LaunchedEffect
        // If isBottomSheetOpen flips during this wait, this run is cancelled and only the newer
        // value is acted on.
        delay(500)
        if (isBottomSheetOpen) {
            // Sheet open: the PlaceHolder gets false and title focus is left alone.
            placeHolder?.updateAccessibility(false)
        } else {
            // Sheet closed, including the first composition with the default false: the title is
            // focused first, then the PlaceHolder gets true.
            focusRequester.requestFocus()
            placeHolder?.updateAccessibility(true)
        }
    }

    // Called directly in the composable body, so it runs on every recomposition with the current
    // refreshRequired.
    placeHolder?.displayCustomView(refreshRequired, model, true)

    // With TalkBack on, focus the title once it changes
    LaunchedEffect(headerTitle) {
        // Keyed on the title, so each new title restarts it; an empty title or an open sheet at
        // launch skips the focus move.
        if (headerTitle.isNotEmpty() && !isBottomSheetOpen) {
            // Titles containing this fixed phrase are excluded from the automatic focus move.
            if (headerTitle.contains("Search Warehouse Inventory")) return@LaunchedEffect
            if (isTalkBackEnabled.value) {
                // With TalkBack on, a closed sheet and a non-empty title, both effects fire on
                // first composition: the title is focused at 500 ms and again at 1000 ms.
                delay(1000)
                focusRequester.requestFocus()
            }
        }
    }

    // For example, L3 gets a 48dp blue bar in portrait and a 64dp one in landscape; L4Gray gets
    // 55dp in both.
    val configuredModifier = if (isLandscape) landscapeModifier(Modifier, headerState, backgroundColor) else portraitModifier(Modifier, headerState, backgroundColor)

    // Box centers the row inside the fixed height set by the orientation modifier.
    Box(
        modifier = configuredModifier,
        contentAlignment = Alignment.Center
    ) {
        // Places back icon, title and trailing icon left to right with 8dp gaps.
        Row(
            modifier = headerLevelModifier(Modifier, headerState, showClose),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back icon appears only for L2, L3, L4Blue, L4Gray and L5, so L1, L1Beta, L3Sheet
            // and L4GrayWithoutBack start with the title.
            if (headerState.value == HeaderStateEnum.L2 || headerState.value == HeaderStateEnum.L3 || headerState.value == HeaderStateEnum.L4Blue || headerState.value == HeaderStateEnum.L4Gray || headerState.value == HeaderStateEnum.L5) {
                val icBackImage = painterResource(R.drawable.ic_back)
                // Only L4Gray uses iconColor, with gray20 when it is -1; every other state tints
                // white. Because -1 is the ARGB int 0xFFFFFFFF, an opaque white iconColor also
                // takes the gray20 path.
                val backTint =
                    if (headerState.value == HeaderStateEnum.L4Gray) if (iconColor == -1) PalletColor.gray20 else Color(
                        iconColor
                    ) else Color.White
                // Clicks show no indication; when requester is given, the icon is attached to it
                // and made focusable so callers can move focus onto it.
                Image(
                    icBackImage,
                    backDescription,
                    modifier = (if (requester != null) Modifier.focusRequester(requester).focusable() else Modifier)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            onBackClick()
                        },
                    colorFilter = ColorFilter.tint(backTint)

                )
            }
            // Chooses the title style: L1 is 24sp, left-aligned and weighted; L1Beta is 24sp and
            // only as wide as its text; every other state listed is 18sp, centered and weighted.
            when (headerState.value) {
                HeaderStateEnum.L2, HeaderStateEnum.L3,
                HeaderStateEnum.L3Sheet, HeaderStateEnum.L4Blue,
                HeaderStateEnum.L4Gray,
                HeaderStateEnum.L4GrayWithoutBack, HeaderStateEnum.L5 -> {
                    // Only L4GrayWithoutBack gets a real offset (40dp at the start); the
                    // searchable or showClose case adds a zero end padding, and other states add
                    // nothing.
                    val value = when {
                        headerState.value == HeaderStateEnum.L4GrayWithoutBack -> {
                            Modifier.padding(start = 40.dp)
                        }

                        isSearchable || showClose -> {
                            Modifier.padding(end = 0.dp)
                        }

                        else -> {
                            Modifier
                        }
                    }
                    // weight(1f) gives the title the width left after the icons, pushing the
                    // trailing icon to the row's end; one line with an ellipsis keeps the height
                    // fixed. The explicit color, size and font arguments take precedence over the
                    // matching values in style.
                    Text(
                        text = headerTitle,
                        modifier = Modifier.then(value).then(
                            if (headerTitle.contains("Same-Day 1")) {
                                Modifier.clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                }
                            } else Modifier
                        )
                            .weight(1f)
                            .focusRequesterSafe(returnFocusRequester = content, requester = focusRequester)
                            .focusable(true)
                            .semantics {
                                heading()
                            },
                        color = if (headerState.value == HeaderStateEnum.L4Gray || headerState.value == HeaderStateEnum.L4GrayWithoutBack) if (iconColor == -1) PalletColor.gray20 else Color(
                            iconColor
                        ) else Color.White,
                        fontSize = 18.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }

                // L1 attaches focusRequester directly rather than through focusRequesterSafe, so
                // content is not used in this state.
                HeaderStateEnum.L1 -> {
                    Text(
                        text = headerTitle,
                        modifier = Modifier.weight(1f)
                            .align(Alignment.CenterVertically)
                            .focusRequester(focusRequester)
                            .focusable(true)
                            .semantics {
                                heading()
                            },
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Left,
                        lineHeight = 32.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }

                // wrapContentSize instead of weight keeps the title at its text width at the start
                // of the row; no style is passed, so the ambient text style fills in the rest.
                HeaderStateEnum.L1Beta -> {
                    Text(
                        text = headerTitle,
                        modifier = Modifier.wrapContentSize()
                            .align(Alignment.CenterVertically)
                            .focusRequester(focusRequester)
                            .focusable(true)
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
                        maxLines = 1
                    )
                }
            }


            // For example, L1 with isSearchable false and showClose false gets no trailing icon,
            // L2 with isSearchable true gets search, and L3 with showClose true gets close.
            if ((isSearchable && (headerState.value == HeaderStateEnum.L1 || headerState.value == HeaderStateEnum.L2)) || headerState.value == HeaderStateEnum.L3Sheet ||
                headerState.value == HeaderStateEnum.L4Gray || headerState.value == HeaderStateEnum.L4GrayWithoutBack || headerState.value == HeaderStateEnum.L5 || showClose
            ) {
                // Only L1 and L2 get the search icon and label; every other state that reaches
                // here gets close.
                val closeIcon =
                    if (headerState.value != HeaderStateEnum.L1 && headerState.value != HeaderStateEnum.L2) painterResource(
                        R.drawable.header_close
                    ) else painterResource(
                        R.drawable.header_search
                    )
                val closeImage =
                    if (headerState.value != HeaderStateEnum.L1 && headerState.value != HeaderStateEnum.L2) stringResource(
                        R.string.close
                    ) else stringResource(
                        R.string.search
                    )
                // A bounded 350dp white ripple is shown only for L1, L2 and L3Sheet; other states
                // click without indication.
                Image(
                    closeIcon,
                    closeImage,

                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = if (headerState.value == HeaderStateEnum.L1 || headerState.value == HeaderStateEnum.L2 || headerState.value == HeaderStateEnum.L3Sheet)
                            ripple(
                                bounded = true, radius = 350.dp, color = Color.White
                            ) else null,
                        onClick = {
                            when (headerState.value) {
                                // L1 calls onSearchClick, then reports one event: the Wmhmda one
                                // when that flag is on, otherwise one that also carries
                                // headerTitle; a null searchText is sent as an empty string.
                                HeaderStateEnum.L1 -> {
                                    onSearchClick()
                                    if (model.isWmhmdaFlagOn()) {
                                        model.reportWmhmdaNavHeaderL1SearchEvent(searchText ?: "")
                                    } else {
                                        model.reportNavHeaderL1SearchEvent(
                                            searchText ?: "",
                                            headerTitle
                                        )
                                    }
                                }

                                // L2 runs the same callback and reporting as L1, then starts the
                                // search flow through the model.
                                HeaderStateEnum.L2 -> {
                                    onSearchClick()
                                    if (model.isWmhmdaFlagOn()) {
                                        model.reportNavHeaderWmhdmL2SearchEvent(searchText ?: "")
                                    } else {
                                        model.reportNavHeaderL2SearchEvent(
                                            searchText ?: "",
                                            headerTitle
                                        )
                                    }
                                    // The search runs only with a non-null searchText, using an
                                    // empty selectedTab and the launcher from the caller.
                                    if (searchText != null)
                                        model.performSearchClick(
                                            activity = mActivity,
                                            searchText = searchText,
                                            selectedTab = "",
                                            activityResultLauncher = searchActivityResultLauncher
                                        )
                                }


                                else -> {
                                    // Every other state showing this icon, including L3 or L4Blue
                                    // with showClose, calls onCloseClick.
                                    onCloseClick()
                                }
                            }
                        }
                    )
                        .focusable(),
                    colorFilter = ColorFilter.tint(
                        if (headerState.value == HeaderStateEnum.L4Gray || headerState.value == HeaderStateEnum.L4GrayWithoutBack) PalletColor.gray20 else Color.White
                    )

                )
            }
        }
    }
}

/**
 * Sets the inner row's horizontal padding by state: 16dp on both sides for most states, 32dp at
 * the start for L3Sheet, and for L3 and L4Blue a 48dp end padding that drops to 16dp when
 * showClose is true.
 */
private fun headerLevelModifier(modifier: Modifier, headerState: MutableState<HeaderStateEnum>, showClose: Boolean): Modifier {
    return when (headerState.value) {
        HeaderStateEnum.L2, HeaderStateEnum.L4Gray, HeaderStateEnum.L4GrayWithoutBack, HeaderStateEnum.L5,
        HeaderStateEnum.L1-> modifier.fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                end = 16.dp
            )
        HeaderStateEnum.L1Beta -> modifier.fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                end = 16.dp
            )
        HeaderStateEnum.L3, HeaderStateEnum.L4Blue, -> modifier.fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                end = if (!showClose) 48.dp else 16.dp
            )
        HeaderStateEnum.L3Sheet -> Modifier.fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 32.dp,
                end = 16.dp
            )
    }
}

/**
 * Returns true only when accessibility is enabled and touch exploration is on, the mode TalkBack
 * turns on; a service that leaves touch exploration off yields false.
 */
fun isAccessibilityEnabled(context: Context): Boolean {
    val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return am.isEnabled && am.isTouchExplorationEnabled
}

/**
 * Landscape sizing: 64dp for the blue states and 55dp for the sheet and gray states. Both branches
 * set the same test tag and keep mergeDescendants false, so the title and icons stay separate
 * semantics nodes.
 */
private fun landscapeModifier(modifier: Modifier, headerState: MutableState<HeaderStateEnum>, backgroundColor: Int): Modifier {
    return when (headerState.value) {
        HeaderStateEnum.L2, HeaderStateEnum.L3, HeaderStateEnum.L4Blue, HeaderStateEnum.L5,
        HeaderStateEnum.L1, HeaderStateEnum.L1Beta -> {
            (modifier.fillMaxWidth()
                .height(64.dp)
                .background(if (headerState.value == HeaderStateEnum.L4Gray) Color(backgroundColor) else PalletColor.costcoBlue)
                .semantics(mergeDescendants = false) {
                    testTag = "SecondaryHeader"
                })
        }

        // The gray states use backgroundColor, or gray90 when it is -1; L3Sheet shares the 55dp
        // height but keeps the blue background.
        HeaderStateEnum.L3Sheet, HeaderStateEnum.L4Gray,
        HeaderStateEnum.L4GrayWithoutBack -> modifier.fillMaxWidth()
            .height(55.dp)
            .background(
                if (headerState.value == HeaderStateEnum.L4Gray || headerState.value == HeaderStateEnum.L4GrayWithoutBack) if (backgroundColor == -1) PalletColor.gray90 else Color(
                    backgroundColor
                ) else PalletColor.costcoBlue
            )
            .semantics(mergeDescendants = false) {
                testTag = "SecondaryHeader"
            }

    }
}

/**
 * Portrait sizing: 48dp tall for the blue states and 55dp for the sheet and gray states. As in
 * landscape, a backgroundColor of -1 in the gray branch means unset and falls back to gray90.
 */
private fun portraitModifier(modifier: Modifier, headerState: MutableState<HeaderStateEnum>, backgroundColor: Int): Modifier {
    return when (headerState.value) {
        HeaderStateEnum.L2, HeaderStateEnum.L3, HeaderStateEnum.L4Blue, HeaderStateEnum.L5,
        HeaderStateEnum.L1, HeaderStateEnum.L1Beta -> modifier.fillMaxWidth()
            .height(48.dp)
            .background(if (headerState.value == HeaderStateEnum.L4Gray || headerState.value == HeaderStateEnum.L4GrayWithoutBack) Color(backgroundColor) else PalletColor.costcoBlue)
            .semantics(mergeDescendants = false) {
                testTag = "SecondaryHeader"
            }

        // L3Sheet shares this 55dp branch but keeps the blue, since only the two gray states read
        // backgroundColor here.
        HeaderStateEnum.L3Sheet, HeaderStateEnum.L4Gray,
        HeaderStateEnum.L4GrayWithoutBack -> modifier.fillMaxWidth()
            .height(55.dp)
            .background(if (headerState.value == HeaderStateEnum.L4Gray || headerState.value == HeaderStateEnum.L4GrayWithoutBack) if (backgroundColor == -1) PalletColor.gray90 else Color(backgroundColor) else PalletColor.costcoBlue)
            .semantics(mergeDescendants = false) {
                // The same tag is used in both branches and in landscape, so tests find the header
                // by one tag in any state and orientation.
                testTag = "SecondaryHeader"
            }

    }
}
