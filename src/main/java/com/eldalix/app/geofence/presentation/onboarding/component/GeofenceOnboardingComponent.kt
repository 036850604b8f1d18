/*
 * Hosts the geofence onboarding flow inside a ComposeView, as a two-route NavHost that starts on a
 * modal bottom sheet and can move to a permissions screen. The view model's showBottomSheet flow
 * opens and closes the sheet and toggles its optional background accessibility helper, so screen
 * readers stay inside the sheet. The sheet buttons update the view model's in-progress flag, reset
 * its trigger and report analytics before navigating. Finishing the permissions screen starts
 * tracking on GeofenceViewModel and asks the event listener to show the explore tab.
 */
package com.eldalix.app.geofence.presentation.onboarding.component

import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.geofence.R
import com.eldalix.app.geofence.presentation.onboarding.destination.GeofenceBottomSheetDestination
import com.eldalix.app.geofence.presentation.onboarding.destination.GeofenceCongratulationsScreenDestination
import com.eldalix.app.geofence.presentation.onboarding.destination.GeofencePermissionsListDestination
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceOnboardingBottomSheetContentModel
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel
import com.eldalix.app.geofence.presentation.theme.dimen1
import com.eldalix.app.geofence.presentation.theme.dimen16
import com.eldalix.app.geofence.presentation.theme.dimen2
import com.eldalix.app.geofence.presentation.theme.dimen20
import com.eldalix.app.geofence.presentation.theme.dimen25
import com.eldalix.app.geofence.presentation.theme.dimen76
import com.eldalix.app.geofence.presentation.ui.GeofenceViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.designtokens.extension.halfShadow
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * Holds no state and is used only through its companion entry point.
 */
class GeofenceOnboardingComponent {
    companion object {

        /**
         * Replaces whatever content the ComposeView had with the onboarding flow wrapped in the
         * design-token theme. The view models and listener are captured by that content, so they
         * must already exist. It needs API 33 because the inner composables are marked for
         * TIRAMISU.
         */
        @RequiresApi(33)
        fun loadGeoFencingComponent(composeView: ComposeView, designToken: DesignToken, geofenceOnboardingViewModel: GeofenceOnboardingViewModel, geofenceViewModel: GeofenceViewModel, geofenceOnboardingEventListener: GeofenceOnboardingEventListener) {
            composeView.setContent {
                CostcoTheme(designToken) {
                    GeoFencingOnboardingComponent(geofenceOnboardingViewModel, geofenceViewModel, geofenceOnboardingEventListener)
                }
            }
        }
    }
}

/**
 * Draws the sheet body: a scrolling column with the close icon, an optional animation, a "new"
 * badge, the title and the subheading, plus a button block pinned to the bottom of the same Box.
 * The column's large bottom padding lets its end scroll above the pinned block.
 */
@Composable
internal fun BottomSheetContent(
    onClose: () -> Unit,
    onNavigate: () -> Unit,
    geofenceOnboardingBottomSheetContentModel: GeofenceOnboardingBottomSheetContentModel,
    isSheetVisible: Boolean = false,
) {
    // FocusRequester for the close button
    val closeButtonFocusRequester = remember { FocusRequester() }

    // Set initial focus when sheet becomes visible
    LaunchedEffect(isSheetVisible) {
        // The effect restarts only when isSheetVisible changes, so focus moves to the close icon
        // once per opening. A false value does nothing and leaves focus where it is.
        if (isSheetVisible) {
            closeButtonFocusRequester.requestFocus()
        }
    }

    // This is remembered without keys, so changing the system setting while the sheet is composed
    // has no effect until this content re-enters composition.
    val reducedMotionEnabled = rememberIsReducedMotionEnabled()

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // focusGroup makes keyboard and D-pad traversal visit the column's children as one group
        // before moving past it.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(start = dimen20, top = dimen20, end = dimen20, bottom = dimen76)
                .focusGroup()
                .semantics { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Close
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // focusRequester sits before focusable so that the requestFocus call above lands
                // on this icon. The semantics block adds the Button role that a plain Icon lacks.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                    contentDescription = "Close",
                    modifier = Modifier
                        .align(alignment = Alignment.TopEnd)
                        .focusRequester(closeButtonFocusRequester)
                        .focusable()
                        .clickable(onClick = onClose)
                        .semantics {
                            this.contentDescription = "Close"
                            this.role = Role.Button
                        },
                )
            }

            // Illustration
            Spacer(Modifier.height(dimen25))

            // When the animator duration scale is 0, the Lottie illustration is left out entirely,
            // not paused. The spacers around it then sit next to each other.
            if (!reducedMotionEnabled) {
                GeofenceLottieAnimationComposable(
                    "geofence_bottom_sheet_animation.json",
                    Modifier.fillMaxWidth(),
                )
            }

            // New
            Spacer(Modifier.height(dimen20))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // Draws the badge pill. wrapContentSize inside the centered full-width Box keeps
                // the green background only as wide as the icon plus text, with 8dp sides and 3dp
                // top and bottom.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(
                            PalletColor.green95,
                            RoundedCornerShape(4.dp),
                        )
                        .padding(start = 8.dp, top = 3.dp, end = 8.dp, bottom = 3.dp),
                    horizontalArrangement = Arrangement.spacedBy(dimen2),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The badge icon is decorative: clearAndSetSemantics removes it from the
                    // accessibility tree, and Color.Unspecified draws the vector in its own colors
                    // instead of tinting it.
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            id = R.drawable.ic_new,
                        ),
                        contentDescription = null,
                        modifier = Modifier.clearAndSetSemantics { },
                        tint = Color.Unspecified,
                    )
                    Text(
                        geofenceOnboardingBottomSheetContentModel.newText,
                        fontSize = 10.sp,
                        fontWeight = PalletFontWeight.bold,
                        color = PalletColor.green30,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 15.sp,
                        modifier = Modifier
                            .semantics {
                                // offset moves the text down 1dp only when it is placed. The
                                // measured size of the Row does not change.
                                this.contentDescription =
                                    geofenceOnboardingBottomSheetContentModel.newText
                            }
                            .offset(y = 1.dp),
                    )
                }
            }

            // Title
            Spacer(Modifier.height(dimen16))
            Text(
                geofenceOnboardingBottomSheetContentModel.screenTitle,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = PalletColor.gray20,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .semantics {
                        this.contentDescription =
                            geofenceOnboardingBottomSheetContentModel.screenTitle
                        // Marking the title as a heading lets screen reader users jump to it with
                        // heading navigation.
                        this.heading()
                    },
            )

            // Body Text
            Spacer(Modifier.height(dimen16))
            Text(
                geofenceOnboardingBottomSheetContentModel.subHeading,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                color = PalletColor.gray40,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .semantics {
                        this.contentDescription =
                            geofenceOnboardingBottomSheetContentModel.subHeading
                    },
            )
            Spacer(Modifier.height(dimen16))
        }
        // Bottom Button Sticky
        Column(
            Modifier
                .background(PalletColor.white)
                .align(alignment = Alignment.BottomCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This Column is a later child of the same Box, so it paints over the scrolling
            // column. Its white background and divider hide the content that scrolls beneath it.
            TabRowDefaults.Divider(
                thickness = dimen1,
                color = PalletColor.gray80,
            )
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimen20, vertical = dimen16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // No start or end inset is passed, so the button spans the full width inside the
                // dimen20 padding.
                GeofenceOnboardingCommonButtonComponent(
                    clickAction = onNavigate,
                    buttonText = geofenceOnboardingBottomSheetContentModel.bottomSheetButton,
                )
            }
        }
    }
}

/**
 * Builds the two-route graph. The sheet route forwards a navigate callback, and the permissions
 * route receives a finish callback and a back callback that change the back stack in different
 * ways.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
internal fun GeoFencingOnboardingComponent(
    geofenceOnboardingViewModel: GeofenceOnboardingViewModel,
    geofenceViewModel: GeofenceViewModel,
    geofenceOnboardingEventListener: GeofenceOnboardingEventListener,
) {
    val navController = rememberNavController()
    // Reading this as state recomposes whenever the destination changes, which keeps BackHandler's
    // enabled flag current.
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    BackHandler(
        enabled = currentBackStackEntry?.destination?.route == GeofenceCongratulationsScreenDestination.route,
    ) {
        // This handler is enabled only on the congratulations route; elsewhere system back is left
        // to the nav host and the host screen.
        navController.popBackStack()
    }
    // The start destination is the sheet route, and the sheet stays hidden there until
    // showBottomSheet turns true.
    NavHost(
        navController = navController,
        startDestination = GeofenceBottomSheetDestination.route,
    ) {
        composable(route = GeofenceBottomSheetDestination.route) {
            GeofencingOnboardingBottomSheetComponent(
                navigateToPermissionSelection = {
                    navController.navigate(GeofencePermissionsListDestination.route)
                },
                geofenceOnboardingViewModel = geofenceOnboardingViewModel,
            )
        }
        composable(route = GeofencePermissionsListDestination.route) {
            // Only the Scaffold's top inner padding is applied to the permissions content.
            Scaffold { innerPadding ->
                GeofenceOnboardingPermissionComponent(
                    Modifier
                        .fillMaxSize()
                        .padding(top = innerPadding.calculateTopPadding()),
                    {
                        // This is the finish path. The flag and trigger are cleared and the event
                        // is reported before tracking starts. Popping the permissions route
                        // inclusively turns a stack of [sheet, permissions] into [sheet], and only
                        // after that is the explore tab requested.
                        geofenceOnboardingViewModel.setGeoFencingOnboardingInProgress(false)
                        geofenceOnboardingViewModel.resetTrigger()
                        geofenceOnboardingViewModel.reportGeoFencingAllSetPageStartShoppingButtonClickEvent()
                        geofenceViewModel.startGeofenceTracking()
                        navController.popBackStack(
                            route = GeofencePermissionsListDestination.route,
                            inclusive = true,
                            saveState = false,
                        )
                        geofenceOnboardingEventListener.navigateToExploreTab()
                    },
                    {
                        // This is the back path. Popping the start route inclusively, without
                        // saving state, leaves this NavHost's back stack empty.
                        navController.popBackStack(
                            route = GeofenceBottomSheetDestination.route,
                            inclusive = true,
                            saveState = false,
                        )
                    },
                    geofenceOnboardingViewModel,
                )
            }
        }
    }
}

/**
 * Connects the view model's flows to a ModalBottomSheetLayout. One effect drives the sheet from
 * the flag, and another watches the sheet's own visibility to catch dismissals made through the
 * sheet itself.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
fun GeofencingOnboardingBottomSheetComponent(
    navigateToPermissionSelection: () -> Unit,
    geofenceOnboardingViewModel: GeofenceOnboardingViewModel,
) {
    val showBottomSheet by geofenceOnboardingViewModel.showBottomSheet.collectAsState()
    val geofenceOnboardingBottomSheetContent by geofenceOnboardingViewModel.geofenceOnboardingBottomSheetContent.collectAsState()
    // skipHalfExpanded makes show() go straight to fully expanded, with no half-height stop.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // On true, background accessibility is turned off before the show animation and the load event
    // is reported only after show() returns. On false, accessibility is restored before hiding.
    // show() and hide() suspend, so if the flag flips mid-animation this effect is cancelled and
    // restarted, and the load event can be skipped.
    LaunchedEffect(showBottomSheet) {
        if (showBottomSheet) {
            // Disable content side accessibility IMMEDIATELY before showing sheet
            geofenceOnboardingViewModel.backgroundAccessibilityHelper?.disableBackgroundAccessibility()
            bottomSheetState.show()
            geofenceOnboardingViewModel.reportGeoFencingBottomSheetPageLoadEvent()
        } else {
            geofenceOnboardingViewModel.backgroundAccessibilityHelper?.enableBackgroundAccessibility()
            bottomSheetState.hide()
        }
    }

    // Observe sheet state changes to handle dismissal and accessibility
    LaunchedEffect(bottomSheetState) {
        // Emits on each change of isVisible for as long as the sheet state lives. showBottomSheet
        // is read through its State delegate at each emission, so the guard sees the current flag.
        // A hide started because the flag went false therefore does not count as a dismissal.
        snapshotFlow { bottomSheetState.isVisible }
            .collect { isVisible ->
                if (!isVisible && showBottomSheet) {
                    // Re-enable accessibility for content side when sheet is dismissed
                    geofenceOnboardingViewModel.backgroundAccessibilityHelper?.enableBackgroundAccessibility()
                    // This runs only when the sheet became invisible while the flag was still
                    // true, for example after a swipe down or a scrim tap.
                    geofenceOnboardingViewModel.resetTrigger()
                    geofenceOnboardingViewModel.reportGeoFencingBottomSheetPageCloseButtonClickEvent()
                }
            }
    }

    // onNavigate sets the in-progress flag to true, while onClose sets it to false. Both reset the
    // trigger before their other calls.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContent(
                onClose = {
                    geofenceOnboardingViewModel.setGeoFencingOnboardingInProgress(false)
                    geofenceOnboardingViewModel.resetTrigger()
                    geofenceOnboardingViewModel.reportGeoFencingBottomSheetPageCloseButtonClickEvent()
                },
                onNavigate = {
                    geofenceOnboardingViewModel.setGeoFencingOnboardingInProgress(true)
                    geofenceOnboardingViewModel.resetTrigger()
                    navigateToPermissionSelection()
                    geofenceOnboardingViewModel.reportGeoFencingBottomSheetPageGetStartedButtonClickEvent()
                },
                geofenceOnboardingBottomSheetContentModel = geofenceOnboardingBottomSheetContent,
                isSheetVisible = showBottomSheet,
            )
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = dimen20,
            topEnd = dimen20,
            bottomEnd = 0.dp,
            bottomStart = 0.dp,
        ),
        sheetBackgroundColor = PalletColor.white,
        scrimColor = PalletColor.halfShadow(),
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .zIndex(1f)
            .then(
                if (showBottomSheet) {
                    // While the sheet is showing, the whole layout carries the view model's
                    // overlay description as its accessibility label.
                    Modifier.semantics {
                        contentDescription = geofenceOnboardingViewModel.getBottomSheetOverlayDescription()
                    }
                } else {
                    Modifier
                },
            ),
        content = {
            // Hide the background from accessibility and focus while the sheet is shown
            Box(
                modifier = if (showBottomSheet) {
                    // While the sheet is showing, the background Box is removed from the semantics
                    // tree and cannot take focus, so traversal cannot leave the sheet.
                    Modifier
                        .clearAndSetSemantics { }
                        .focusProperties { canFocus = false }
                } else {
                    Modifier
                },
            ) {
            }
        },
    )
}

/**
 * Reads ANIMATOR_DURATION_SCALE once, with 1.0f as the fallback when the setting is absent, so
 * only an explicit 0 means reduced motion. A scale of 0.5 gives false, and a scale of 0 gives
 * true.
 */
@Composable
fun rememberIsReducedMotionEnabled(): Boolean {
    val context = LocalContext.current
    return remember {
        val scale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1.0f,
        )
        scale == 0f
    }
}
