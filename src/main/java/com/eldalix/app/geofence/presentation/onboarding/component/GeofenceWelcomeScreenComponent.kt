/*
 * Renders the full-screen final page of the geofence onboarding flow as a white overlay: a
 * scrollable list holding an optional animation, a heading, a subheading and one row per
 * permission, with a divider and button pinned to the bottom. The system back gesture and the
 * button both call backToHome. On first composition it reports AllSetPageLoadEvent, asks the view
 * model's background accessibility helper to disable background accessibility and, when TalkBack
 * is active, moves focus to the heading. All visible text comes from the content model; the view
 * model supplies the overlay description and the accessibility helper.
 */
package com.eldalix.app.geofence.presentation.onboarding.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.eldalix.app.geofence.analytics.onboarding.AllSetPageLoadEvent
import com.eldalix.app.geofence.analytics.onboarding.GeofenceAnalyticsEvent
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceOnboardingPermissionContentModel
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel
import com.eldalix.app.geofence.presentation.theme.dimen1
import com.eldalix.app.geofence.presentation.theme.dimen10
import com.eldalix.app.geofence.presentation.theme.dimen116
import com.eldalix.app.geofence.presentation.theme.dimen16
import com.eldalix.app.geofence.presentation.theme.dimen24
import com.eldalix.app.geofence.presentation.theme.dimen52
import com.eldalix.app.geofence.presentation.theme.dimen8
import com.eldalix.app.geofence.presentation.theme.dimen85
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState

@Composable
fun GeofenceWelcomeScreenComponent(
    modifier: Modifier = Modifier,
    backToHome: () -> Unit,
    geoFencingOnboardingViewModel: GeofenceOnboardingViewModel,
    geofencingOnboardingPermissionContentModel: GeofenceOnboardingPermissionContentModel,
    reportAnalyticsEvent: (GeofenceAnalyticsEvent) -> Unit
) {
    // Remembered so that the same requester instance stays attached to the heading's
    // focusRequester modifier across recompositions, which lets the effect below target it.
    val requester = remember { FocusRequester() }
    val isReducedMotionEnabled = rememberIsReducedMotionEnabled()
    val talkbackEnabled by collectIsTalkBackActiveAsState()

    // Keyed on Unit, so this runs once when the screen enters composition; talkbackEnabled is read
    // only at that moment, so turning TalkBack on later does not move focus to the heading.
    LaunchedEffect(Unit) {
        if (talkbackEnabled) {
            requester.requestFocus()
        }
        // The safe call makes this a no-op when the helper is null; nothing in this composable
        // re-enables background accessibility afterwards.
        geoFencingOnboardingViewModel.backgroundAccessibilityHelper?.disableBackgroundAccessibility()
    }

    // A separate one-shot effect, so the load event is reported each time the screen enters
    // composition, independent of the focus logic above.
    LaunchedEffect(Unit) {
        reportAnalyticsEvent(AllSetPageLoadEvent)
    }

    // While this screen is composed, the system back press is intercepted and routed to
    // backToHome, the same action as the bottom button.
    BackHandler {
        backToHome()
    }

    // zIndex(1f) together with the opaque white background draws this box above and over any
    // lower-z siblings, and the semantics block gives the overlay the description returned by the
    // view model.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(PalletColor.white)
            .zIndex(1f)
            .semantics(mergeDescendants = false) {
                contentDescription =
                    geoFencingOnboardingViewModel.getBottomSheetOverlayDescription()
            }
            .semantics(mergeDescendants = false) {
            }
    ) {
        // The bottom padding and the trailing spacer in the list keep the last rows from ending up
        // under the bottom button column, which is drawn over this column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = dimen52),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = dimen16),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    /**
                     * In case reduced motion enabled on users device we are not showing
                     * Lottie animation
                     */
                    if (!isReducedMotionEnabled) {
                        // clearAndSetSemantics with an empty block removes the animation from the
                        // accessibility tree, so screen readers skip it.
                        GeofenceLottieAnimationComposable(
                            animationName = "geofence_all_set_screen_animation.json",
                            modifier = Modifier
                                .padding(top = dimen116)
                                .fillMaxWidth()
                                .height(dimen85)
                                .clearAndSetSemantics { }
                        )
                    }

                    Column(
                        modifier = Modifier.padding(horizontal = dimen16, vertical = dimen24),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = geofencingOnboardingPermissionContentModel.allSetPageHeading,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .semantics {
                                    // Appends the word heading to the text, so a heading of "All
                                    // set" is announced as "All set heading"; focusable makes the
                                    // text a focus target, which requestFocus in the first effect
                                    // needs.
                                    this.contentDescription =
                                        "${geofencingOnboardingPermissionContentModel.allSetPageHeading} heading"
                                }
                                .focusRequester(requester)
                                .focusable(),
                            color = PalletColor.gray20,
                            fontSize = 24.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 31.sp
                        )
                        Spacer(modifier = Modifier.height(dimen10))
                        Text(
                            text = geofencingOnboardingPermissionContentModel.allSetPageSubHeading,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .semantics {
                                    this.contentDescription =
                                        geofencingOnboardingPermissionContentModel.allSetPageSubHeading
                                },
                            color = PalletColor.gray40,
                            fontSize = 16.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp,
                        )
                    }
                }
                // Emits one PermissionItem per entry of pagePermissionList, in list order, each
                // getting the same pageCompletedText; an empty list leaves only the header item
                // and the trailing spacer.
                items(geofencingOnboardingPermissionContentModel.pagePermissionList) {
                    PermissionItem(
                        it,
                        geofencingOnboardingPermissionContentModel.pageCompletedText
                    )
                }
                // Reserves dimen52 of extra scroll space at the end of the list so the final
                // permission row can scroll clear of the pinned button column.
                item {
                    Spacer(modifier = Modifier.height(dimen52))
                }
            }
        }

        // Aligned to BottomCenter inside the Box, so the divider and button stay fixed at the
        // bottom while the list scrolls beneath them.
        Column(
            modifier = Modifier
                .align(
                    Alignment.BottomCenter
                )
                .padding(bottom = dimen16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TabRowDefaults.Divider(
                thickness = dimen1,
                color = PalletColor.gray80
            )

            Spacer(modifier = Modifier.height(dimen8))
            // Passes backToHome directly, so tapping the button leaves the page the same way a
            // back press does.
            GeofenceOnboardingCommonButtonComponent(
                start = dimen16,
                end = dimen16,
                clickAction = backToHome,
                buttonText = geofencingOnboardingPermissionContentModel.allSetPageButtonLabel
            )
        }
    }
}
