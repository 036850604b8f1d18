/*
 * Builds the cookie-tray order screen in Compose: a header that changes layout between phones and
 * tablet or landscape, and a main screen driven by CookieOrderViewModel. The main component
 * unpacks page state, an event sender and an effect flow through use, and sends three start-up
 * events once. It then reacts to one-shot effects: it shows an offline overlay, scrolls to and
 * focuses a field with an error, or navigates to confirmation. The same bring-into-view and focus
 * requesters are passed down to the scheduler and button components, so the effect handlers can
 * reach fields drawn there. Loading and offline overlays stack above the scrolling column in a
 * shared Box.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecookieorder.presentation.common.collectInLaunchedEffect
import com.eldalix.app.warehouse.warehousecookieorder.presentation.common.use
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookieOrderViewModel
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookiesOrderingContract
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.CookieOrderConfirmationDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.component.NoInternetConnectionWarehouse
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import kotlinx.coroutines.delay

/**
 * Picks the stacked phone layout only when both isLandscape and isTablet are false; any other
 * combination gets the side-by-side row. For example, a phone rotated to landscape passes
 * isLandscape = true and gets the row.
 */
@Composable
fun CookieOrderHeaderComponent(isLandscape: Boolean, isTablet: Boolean) {
    val title = stringResource(R.string.order_variety_cookie_trays)
    if (!isLandscape && !isTablet) {
        // Layout for phones
        val typography = LocalCostcoTypography.current
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomStart
        ) {
            // Banner image filling the width, hidden from accessibility
            Image(
                painter = painterResource(R.drawable.cookie_order_banner),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clearAndSetSemantics { },
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
            // Drawn after the image inside a BottomStart Box, so the title sits over the
            // bottom-left of the banner; the heading semantics let screen-reader users jump to it.
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp).semantics {
                        heading()
                    },
                style = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = typography.fontFamily,
                    lineHeight = 28.sp,
                )
            )
        }
    } else {
        // Layout for tablets and landscape
        val typography = LocalCostcoTypography.current
        Row(
            Modifier
                .fillMaxWidth()
                .height(126.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
                    ) {
            // Every newline is stripped from the resource string, so here the title wraps only by
            // width, while the phone layout keeps such breaks. weight(1f) here and weight(1F) on
            // the image split the row in half, and focusable lets keyboard focus land on the
            // heading.
            Text(
                text = title.replace("\n", ""),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f)
                    .focusable()
                    .semantics {
                         heading()
                    },
                style = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = typography.fontFamily,
                    lineHeight = 32.sp,
                )
            )

            // FillBounds stretches the banner to fill its half-width, 126dp-high slot without
            // keeping its aspect ratio.
            Image(
                painter = painterResource(R.drawable.cookie_order_banner),
                contentDescription = null, // Decorative image doesn't need description
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(1F)
                    .clearAndSetSemantics { },
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}

/**
 * homeWarehouse is used three ways: to seed the view model, as the scheduler's warehouse, and for
 * the id text. Navigation happens only in response to an effect.
 */
@Composable
fun CookieOrderMainComponent(
    cookieOrderViewModel: CookieOrderViewModel,
    navController: NavHostController,
    homeWarehouse: WarehouseModel,
) {
    // pageState is read through .value everywhere below, so each read tracks state and recomposes
    // on change.
    val (pageState, onEvent, effectFlow) = use(cookieOrderViewModel)

    val configuration = LocalConfiguration.current
    // Re-read from the current configuration, so a rotation switches header and product layouts on
    // the next composition.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isTablet = booleanResource(R.bool.is_tablet)
    val verticalScrollState = rememberScrollState()
    // Local overlay flag, held with remember only, so it is not kept if the activity is recreated.
    var showNoInternetDialog by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Bring-into-view requesters scroll the enclosing verticalScroll column until the attached
    // composable is visible; they do not move focus.
    val schedulerRequester = remember { BringIntoViewRequester() }
    val phoneRequester = remember { BringIntoViewRequester() }
    val productDetailsRequester = remember { BringIntoViewRequester() }
    val placeOrderButtonRequester = remember { BringIntoViewRequester() }
    // Focus requesters are handed down as ref parameters; the effect handlers call requestFocus on
    // them after scrolling.
    val datePickerFocusRequester = remember { FocusRequester() }
    val schedulerFocusRequester = remember { FocusRequester() }
    val phoneNumberFocusRequester = remember { FocusRequester() }
    val phoneCheckboxFocusRequester = remember { FocusRequester() }
    val placeOrderFocusRequester = remember { FocusRequester() }

    // Keyed on Unit, so the three events are sent once, in this order, when the screen enters
    // composition, and not again on recomposition.
    LaunchedEffect(Unit) {
        onEvent(CookiesOrderingContract.Event.SetInitialCookiesOrderWarehouseData(homeWarehouse))
        onEvent(CookiesOrderingContract.Event.LoadInitialData)
        onEvent(CookiesOrderingContract.Event.ReportPageLoad())
    }

    // Effects are handled one at a time in a coroutine, so the delays below suspend this handler
    // without blocking the UI.
    effectFlow.collectInLaunchedEffect { effect ->
        when (effect) {
            is CookiesOrderingContract.Effect.ShowNoInternetDialog -> {
                showNoInternetDialog = true
            }
            is CookiesOrderingContract.Effect.ScrollToPlaceOrderError -> {
                // Clear keyboard focus and bring place order button into view
                focusManager.clearFocus(force = true)
                // Focus is cleared first. The 50 ms pause lets that settle before scrolling, and
                // the later 100 ms pause lets the scroll finish, so focus lands about 150 ms after
                // the effect arrives.
                delay(50)
                placeOrderButtonRequester.bringIntoView()
                // Give extra time for the view to finish animating before requesting focus
                delay(100)
                // Request focus on the place order button; may fail if it is not in the composition tree
                runCatching {
                    // runCatching swallows the exception requestFocus throws when the requester is
                    // not attached to any composable, so a missing button cannot end effect
                    // collection.
                    placeOrderFocusRequester.requestFocus()
                }
            }

            is CookiesOrderingContract.Effect.ScrollToSpecificErrorField -> {
                // Clear keyboard focus and bring specific field into view
                focusManager.clearFocus(force = true)
                delay(50)

                // Bring field into view based on the error field type, wait for it to settle,
                // then request keyboard focus; focus requests may fail if the component is not in the composition tree
                when (effect.field) {
                    // Scrolls to the whole scheduler block but focuses the requester passed as
                    // refScheduleYourPickup, not the one passed as refAddress.
                    CookiesOrderingContract.ErrorField.SCHEDULER -> {
                        schedulerRequester.bringIntoView()
                        delay(100)
                        runCatching {
                            datePickerFocusRequester.requestFocus()
                        }
                    }
                    CookiesOrderingContract.ErrorField.PHONE_NUMBER -> {
                        phoneRequester.bringIntoView()
                        delay(100)
                        // An invalid number moves focus to the phone field (refPhoneNumber);
                        // otherwise focus goes to the requester passed as refPhoneNumberHeader.
                        if (effect.isPhoneNumberInvalid) {
                            runCatching {
                                phoneNumberFocusRequester.requestFocus()
                            }
                        } else {
                            runCatching {
                                phoneCheckboxFocusRequester.requestFocus()
                            }
                        }
                    }
                }
            }

            is CookiesOrderingContract.Effect.NavigateToConfirmation -> {
                // Report page load for cookie order confirmation
                cookieOrderViewModel.reportCookieOrderConfirmationPageLoadEvent()
                // The analytics call runs before navigation; the route carries the email taken
                // from the effect.
                navController.navigate(CookieOrderConfirmationDestination.getNavigateRoute(effect.userEmail))
            }
        }
    }

    // Auto-close the no internet overlay when internet connection is restored
    val isInternetAvailable = pageState.value.isInternetAvailable
    // Re-runs only when connectivity changes. Coming back online hides the overlay, but going
    // offline does not show it; only a submit click or a ShowNoInternetDialog effect sets the
    // flag.
    LaunchedEffect(isInternetAvailable) {
        if (pageState.value.isInternetAvailable) {
            showNoInternetDialog = false
        }
    }

    // The outer and inner Boxes both fill the screen; children of the inner Box are drawn in
    // order, so the overlays below cover the column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                PalletColor.white,
            ),
        contentAlignment = Alignment.TopStart
        ) {
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The only scrolling container here, so every bringIntoView call above scrolls
                // this column through verticalScrollState.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(verticalScrollState)
                        .background(PalletColor.white),
                    verticalArrangement = Arrangement.spacedBy(
                        16.dp
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    CookieOrderHeaderComponent(isLandscape,isTablet)
                    val cookiesOrderFormState = pageState.value.cookiesOrderFormState
                    // A null warehouseId gives null text rather than the string "null".
                    val warehouseIdText: String? = homeWarehouse.warehouseId?.toString()
                    // The requester wrapping the whole scheduler scrolls it into view for
                    // SCHEDULER errors; brvPhoneNumber lets PHONE_NUMBER errors scroll to the
                    // phone section inside it.
                    CookieOrderSchedulerComponent(modifier = Modifier.bringIntoViewRequester(schedulerRequester),
                        cookiesOrderFormState,
                        pickUpDateDisclaimer = pageState.value.pickUpDateDisclaimer,
                        phoneConsentMessage = pageState.value.phoneConsentText,
                        cookieNotAvailableMsg = pageState.value.cookieOrderConfiguration.cookieNotAvailableMsg,
                        address = pageState.value.selectedWarehouseAddress,
                        selectedWarehouseId = warehouseIdText,
                        calendarLoadingState = pageState.value.calendarLoadingState,
                        availableTimeSlots = pageState.value.availableTimeSlots,
                        onEvent = { onEvent(it) },
                        openWarehouseSelector = { cookieOrderViewModel.openWarehouseSelector() },
                        warehouse = homeWarehouse,
                        refScheduleYourPickup = datePickerFocusRequester,
                        refAddress = schedulerFocusRequester,
                        refPhoneNumber = phoneNumberFocusRequester,
                        refPhoneNumberHeader = phoneCheckboxFocusRequester,
                        brvPhoneNumber = phoneRequester
                    )

                    val designs = pageState.value.cookieOrderConfiguration.designs
                    // Only the first design item is shown; if designs or items is null or empty,
                    // the product details section is left out.
                    val cookieItem = designs?.items?.firstOrNull()
                    if (cookieItem != null) {
                        // isCompact is fed from landscape orientation and isExpanded from the
                        // tablet flag.
                        CookiesProductDetailsComponent(
                            cookieItem, pageState.value, onEvent,
                            cookieMessageRequester = productDetailsRequester,
                            isCompact = isLandscape, isExpanded = isTablet
                        )
                    }

                    val userEmailAddress = pageState.value.userEmailAddress
                    // Connectivity is checked when the button is clicked, not when it is composed.
                    // Offline clicks open the overlay instead of sending PlaceOrderClicked.
                    CookieOrderButtonComponent(
                        onSubmitButtonClick = {
                            if (pageState.value.isInternetAvailable) {
                                onEvent(CookiesOrderingContract.Event.PlaceOrderClicked)
                            } else {
                                showNoInternetDialog = true
                            }
                        },
                        emailAddress = userEmailAddress,
                        cookieOrderBtnDisclaimer = pageState.value.cookieOrderConfiguration.cookieOrderBtnDisclaimerMsg,
                        placeOrderState = pageState.value.placeOrderLoadingState,
                        requester = placeOrderFocusRequester
                    )
                }

                // Loading indicator overlay when place order is loading
                if (pageState.value.placeOrderLoadingState is UiState.Loading) {
                    // Dims the form with 30% black and centers a spinner while the place-order
                    // state is Loading.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.3f)),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(50.dp),
                            color = PalletColor.costcoBlue,
                            strokeWidth = 5.dp
                        )
                    }
                }

                // NoInternetConnection overlay managed by this screen
                if (showNoInternetDialog && !pageState.value.isInternetAvailable) {
                    // Needs both the flag and the offline state, so this overlay disappears as
                    // soon as state reports the connection back, even before the effect above
                    // resets the flag.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(PalletColor.white),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The white background behind it hides the form completely while offline.
                        NoInternetConnectionWarehouse()
                    }
                }
            }
    }
}
