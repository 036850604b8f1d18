/*
 * Shows the onboarding screen for searching warehouses by hand: a top bar, a search field, a
 * content area chosen from view-model flags, and a bottom bar. A global-layout listener in
 * keyboardAsState tracks whether the soft keyboard is open. That flag sets the search field's
 * initial focus and hides the bottom bar while typing. The warehouse model returned by the result
 * list is handed to the bottom bar in the same composition pass.
 */
package com.eldalix.app.onboarding.presentation.component

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import androidx.annotation.RequiresApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.onboarding.R
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener
import com.eldalix.app.onboarding.presentation.theme.dimen16
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("MissingPermission")
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
fun WarehouseManualSearchView(
    navController: NavHostController,
    onboardingViewModel: NewOnboardingViewModel,
    timeUtil: WarehouseTimeUtil,
    locationUtil: LocationUtil,
    onboardingNavigationEventListener: OnboardingNavigationEventListener,
    analyticsDataHelper: AnalyticsDataHelper
) {

    // Recomposes this screen whenever the listener flips the keyboard state between Opened and
    // Closed.
    val keyboardVisibility = keyboardAsState()
    val isKeyboardOpened = remember { mutableStateOf(false) }
    // Remembered across recompositions; it is passed as the field's initial text and decides which
    // offline screen appears.
    val searchText = remember { mutableStateOf("") }

    // Keyed on Unit, so the page-load report and last-visited page run once per entry into
    // composition, not on every recomposition, and off the main thread.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) {
            onboardingViewModel.reportManualSearchPageLoad()
            analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_ONBOARDING_MANUAL_SEARCH_LOAD)
        }
    }

    // Copied on every recomposition, so the search field and the bottom-bar check both read the
    // latest keyboard state.
    isKeyboardOpened.value = keyboardVisibility.value == KeyboardVisibility.Opened

    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Recreated as an empty model on each recomposition; only the result-list branch replaces
        // it, so every other branch hands the bottom bar the default model.
        var warehouseModel = WarehouseModel()

        // The top bar stays above the weighted content column, and the bottom bar sits below it.
        WarehouseTopBarView(onboardingViewModel)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            WarehouseSearchView(
                onboardingViewModel = onboardingViewModel,
                isManualSearch = true,
                initialFocused = isKeyboardOpened.value,
                initialSearchText = searchText.value
            )

            // Warehouse content part
            if (onboardingViewModel.searchSuggestionsNotFound) {
                // The checks run in order: not-found wins first, then suggestions while results
                // are hidden, and only then is connectivity checked.
                NoSearchViewComponent(
                    onboardingViewModel
                )

            } else if (!onboardingViewModel.searchResultVisibilityState) {
                SearchSuggestionComponent(
                    onboardingViewModel
                )

            } else if (onboardingViewModel.isInternetAvailable.value) {

                // Before a search is run, a prompt is shown instead of the list.
                if (onboardingViewModel.isSearchToBeDone) {

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pointerInput(Unit) {
                                // A tap anywhere in the prompt area clears focus. That closes the
                                // keyboard, which through keyboardAsState brings the bottom bar
                                // back.
                                detectTapGestures {
                                    // Hide keyboard by clearing focus
                                    focusManager.clearFocus()
                                }
                            },
                        contentAlignment = Alignment.TopCenter
                    ) {
                        Text(
                            text = stringResource(R.string.manual_search_content),
                            modifier = Modifier
                                .padding(
                                    start = dimen16,
                                    top = dimen16,
                                    end = dimen16,
                                    bottom = 0.dp
                                )
                                .fillMaxWidth()
                                .semantics { heading() },
                            color = PalletColor.gray60,
                            fontSize = 16.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }

                } else {
                    val warehouseGasStationEnabled =
                        onboardingViewModel.isWarehouseGasStationEnabled()

                    // The model this call returns becomes the one the bottom bar receives in this
                    // pass.
                    warehouseModel = warehouseListItems(
                        0.0,
                        0.0,
                        onboardingViewModel = onboardingViewModel,
                        timeUtil = timeUtil,
                        locationUtil = locationUtil,
                        isGasComingSoon = warehouseGasStationEnabled,
                    )
                }

            } else {
                // Offline with text entered, the not-found view is shown, not the no-internet
                // screen.
                if (searchText.value.isNotBlank()) {
                    NoSearchViewComponent(
                        onboardingViewModel
                    )
                } else {
                    // Written during composition, so the flag is reset on every recomposition
                    // while the screen is offline with a blank query.
                    onboardingViewModel.isWarehouseListLoaded = false
                    NoInternetScreen()
                }
            }
        }
        // Hidden while the keyboard is up so the bottom bar doesn't take space from the results.
        if (!isKeyboardOpened.value) {
            WarehouseBottomView(
                navController = navController,
                warehouseModel = warehouseModel,
                onboardingViewModel = onboardingViewModel,
                onboardingNavigationEventListener = onboardingNavigationEventListener
            )
        }
    }
}

// Treats the keyboard as open when the visible frame leaves more than 15% of the root height uncovered.
@Composable
fun keyboardAsState(): State<KeyboardVisibility> {
    // Starts as Closed until the first layout pass runs the listener.
    val keyboardState = remember { mutableStateOf(KeyboardVisibility.Closed) }
    val view = LocalView.current
    // Keyed on the view, so a different host view removes the old listener and registers a new
    // one.
    DisposableEffect(view) {
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            // Measures the gap between the bottom of the visible frame and the bottom of the root
            // view. Example: root height 2400 with rect.bottom 1400 gives 1000 > 360, so Opened;
            // with rect.bottom 2300 it gives 100 ≤ 360, so Closed.
            val keypadHeight = screenHeight - rect.bottom
            keyboardState.value = if (keypadHeight > screenHeight * 0.15) {
                KeyboardVisibility.Opened
            } else {
                KeyboardVisibility.Closed
            }
        }
        // The listener fires on every global layout of the tree, so the state is recomputed each
        // time the window resizes for the keyboard.
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)
        onDispose {
            // Removing the listener on dispose stops it from writing to this state after the
            // composable leaves composition.
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }
    // Returned as read-only State, so callers observe changes but only the listener writes them.
    return keyboardState
}
