/*
 * Builds the custom cake order screen from flows collected off the view model: a header, then
 * scheduler, size, flavor, design, message, notes and quantity sections in one scrolling column,
 * then the submit button. Values picked in each section are written back through the view model's
 * updateFormState and updateCakeInformationField calls. The screen reads the resulting form state
 * to decide what to show and whether an order may be sent. On submit it either places the order,
 * scrolls to the first invalid section, or shows an offline overlay. A change in the order state
 * then drives a failure scroll or navigation to the confirmation route.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.navheader.presentation.theme.PRIMARY_BLUE
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.cakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderFormState
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.NoInternetConnectionWarehouse
import com.eldalix.app.warehouse.presentation.destination.CakeOrderConfirmationDestination
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.warehouse.presentation.theme.white
import kotlinx.coroutines.launch

@Composable
fun CakeOrderMainComponent(
    model: CakeOrderViewModel = hiltViewModel(),
    fonts: FeatureFlagFontsFactory,
    navController: NavHostController,
    homeWarehouse: WarehouseModel,
    warehouseList: List<WarehouseAddress>
) {
    // Landscape or the tablet resource flag switches both the header and the notes/quantity area
    // to side-by-side layouts; reading the current configuration makes this recompute when the
    // device rotates.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isTablet = booleanResource(R.bool.is_tablet)

    // Starts true and is rewritten only by the size callback, which sets it true just for index 0;
    // the design and message sections receive it as a plain Boolean.
    val roundSelected = remember { mutableStateOf(true) }
    // Callbacks below read cakeOrderFormState.value when they run, so a click sees the latest
    // collected form state rather than the value from the composition that created the lambda.
    val cakeOrderFormState = model.cakeOrderFormState.collectAsState()

    val cakeScreenConfiguration = model.cakeOrderConfiguration.collectAsState()
    val isInternetAvailable = model.isInternetAvailable.collectAsState()
    val emailAddress = model.userEmailAddress.collectAsState()
    val placeOrderState = model.orderState.collectAsState()
    // Stays -1 until onLocationSelection runs, and that current value is what the submit handler
    // passes to both the report call and placeCakeOrder.
    val selectedWarehouseID = remember { mutableStateOf(-1) }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Set true only by tapping submit while offline; the overlay further down needs this flag and
    // a missing connection at the same time.
    val showNoInternetConnection = remember { mutableStateOf(false) }

    // One requester per section lets submit scroll the column to the failing part; the message,
    // notes and quantity sections all share notesRequester, and the button has its own for order
    // failures.
    val schedulerRequester = remember { BringIntoViewRequester() }
    val sizeRequester = remember { BringIntoViewRequester() }
    val flavorRequester = remember { BringIntoViewRequester() }
    val designRequester = remember { BringIntoViewRequester() }
    val notesRequester = remember { BringIntoViewRequester() }
    val customColorTextRequester = remember { BringIntoViewRequester() }
    val placeOrderButtonRequester = remember { BringIntoViewRequester() }

    // Clearing the flag once the connection returns means a later loss of connection shows no
    // overlay until submit is tapped again.
    LaunchedEffect(isInternetAvailable.value) {
        if (isInternetAvailable.value) {
            showNoInternetConnection.value = false
        }
    }

    // Keyed on Unit, so these three calls run once when the screen enters composition and not on
    // each recomposition.
    LaunchedEffect(Unit) {
        model.getCakeOrderUiConfig()
        model.updateUserEmailAddress()
        model.reportWarehouseCakeOrderPageLoadEvent()
    }

    // Relaunches whenever the order state value changes. An Error scrolls the submit button into
    // view and reports the failure, while a Success navigates to the confirmation route built from
    // the current email address. An emission equal to the current value does not relaunch it.
    LaunchedEffect(placeOrderState.value) {
        if (placeOrderState.value is UiState.Error) {
            placeOrderButtonRequester.bringIntoView()
            model.reportWarehouseCakeOrderPlaceOrderFailureButtonEvent()
        }

        if (placeOrderState.value is UiState.Success) {
            navController.navigate(CakeOrderConfirmationDestination.getNavigateRoute(emailAddress.value))
            model.reportWarehouseCakeOrderConfirmationPageLoadEvent()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(white), contentAlignment = Alignment.TopStart
    ) {

        // Children of this Box stack in declaration order, so the loading and offline boxes
        // declared after the column draw on top of the form.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The column's verticalScroll with scrollState is what the bringIntoView requests move
            // when they scroll to a section.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .background(color = white),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                CakeOrderHeaderComponent(isLandscape, isTablet, fonts)

                // Choosing a location resets pick-up date and time to invalid and empty before
                // recording the warehouse id, so a date from another location is not kept. A phone
                // number counts as valid only at exactly 10 characters, all digits. For example,
                // 5551234567 passes, while 555-123-4567 is 12 characters and fails.
                OrderSchedulerComponent(
                    modifier = Modifier
                        .bringIntoViewRequester(schedulerRequester),
                    cakeOrderViewModel = model,
                    pickUpDateState = cakeOrderFormState.value.pickUpDate,
                    isValidPickUpTime =
                    cakeOrderFormState.value.pickUpTime.isValid,
                    phoneNumberState = cakeOrderFormState.value.phoneNumber,
                    phonePermissionState = cakeOrderFormState.value.permissionGranted,
                    isWarehouseDate = cakeOrderFormState.value.location,
                    placeOrderButtonClick = cakeOrderFormState.value.isPlaceOrderButtonClick,
                    fonts = fonts,
                    warehouses = warehouseList,
                    warehouse = homeWarehouse,
                    onLocationSelection = {
                        model.updateFormState(FormSectionState.PickUpDate(false, ""))
                        model.updateFormState(FormSectionState.PickUpTime(false, ""))
                        selectedWarehouseID.value = it.toInt()
                    },
                    onPhoneNumberChange = { phoneNumber ->
                        model.updateFormState(FormSectionState.PhoneNumber(
                            phoneNumber.length == 10 && phoneNumber.all {it.isDigit()}, phoneNumber)
                        )
                    }
                )

                // The callback gets a nullable index into the configured cake sizes; the price and
                // the size code are both taken from the item at that index.
                SizeSelectorComponent(
                    modifier = Modifier.bringIntoViewRequester(sizeRequester),
                    { integer ->
                        try {
                            // This runs before the index lookups, so a null or non-zero index
                            // already sets it false even if the lookup below then throws.
                            roundSelected.value = (integer != null) && (integer == 0)
                            // A null index changes neither the price nor the size section, so a
                            // previous valid size stays in the form.
                            integer?.let {
                                // The price is copied from the configuration into the cake
                                // information, so later size changes overwrite it with the new
                                // item's price.
                                model.updateCakeInformationField { cakeInformation ->
                                    cakeInformation.copy(
                                        price = cakeScreenConfiguration.value.cakeSize.items[integer].price
                                    )
                                }
                                // Marks the size section valid and stores the item's code, which
                                // is what the size entry of getErrorItemIndex checks.
                                model.updateFormState(FormSectionState.Size(
                                    true,
                                    cakeScreenConfiguration.value.cakeSize.items[integer].code
                                ))
                            }
                        } catch (e:Exception) {
                            // An index outside the configured items throws here and is only
                            // printed, leaving price and size as they were before the call.
                            e.printStackTrace()
                        }
                    },
                    cakeOrderFormState.value.size.isValid,
                    cakeOrderFormState.value.isPlaceOrderButtonClick.isPlaceOrderButtonClick,
                    cakeScreenConfiguration.value.cakeSize,
                    fonts,
                    isLandscape,
                    isTablet
                )

                // The flavor section writes through the view model it is given, and gets validity
                // plus the submitted flag to decide on showing an error.
                FlavorSelectorComponent(
                    modifier = Modifier.bringIntoViewRequester(flavorRequester),
                    model,
                    cakeOrderFormState.value.flavor.isValid,
                    cakeOrderFormState.value.isPlaceOrderButtonClick.isPlaceOrderButtonClick,
                    cakeScreenConfiguration.value.flavors,
                    fonts,
                    isLandscape,
                    isTablet
                )

                // Receives both designRequester and customColorTextRequester, matching results 4
                // and 5 of getErrorItemIndex; the two color lambdas write designColor1 and
                // designColor2 into the cake information.
                DesignSelectorComponent(
                    designRequester,
                    customColorTextRequester,
                    model,
                    roundSelected.value,
                    cakeOrderFormState.value.design,
                    cakeOrderFormState.value.isPlaceOrderButtonClick,
                    cakeOrderFormState.value.customDesignColorText,
                    cakeScreenConfiguration.value.designs,
                    fonts,
                    { color -> model.updateCakeInformationField { it.copy(designColor1 = color) } },
                    { color -> model.updateCakeInformationField { it.copy(designColor2 = color) } },
                    isLandscape,
                    isTablet
                )

                // The typed message and its color go straight into the cake information; the
                // configured regex and the round-size flag are passed along with them.
                MessageComponent(
                    modifier = Modifier.bringIntoViewRequester(notesRequester),
                    cakeScreenConfiguration.value.writing,
                    { message -> model.updateCakeInformationField { it.copy(writing = message) } },
                    { color -> model.updateCakeInformationField { it.copy(writingColor = color) } },
                    fonts,
                    isLandscape,
                    isTablet,
                    roundSelected.value,
                    cakeScreenConfiguration.value.regex
                )

                // Side by side, each of the two sections takes weight 1f, so each gets half the
                // row width; otherwise they stack with 8dp between them.
                if (isLandscape || isTablet) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        NotesComponent(
                            modifier = Modifier
                                .weight(1f)
                                .bringIntoViewRequester(notesRequester),
                            notes = cakeScreenConfiguration.value.notes,
                            cakeOrderViewModel = model,
                            fonts = fonts,
                            regex = cakeScreenConfiguration.value.regex
                        )
                        // remainingQuantity comes from the pick-up date section state, so it
                        // follows whatever date section the form currently holds.
                        QuantityComponent(
                            modifier = Modifier
                                .weight(1f)
                                .bringIntoViewRequester(notesRequester),
                            quantity = cakeScreenConfiguration.value.quantity,
                            model = model,
                            fonts = fonts,
                            isLandscape = isLandscape,
                            isTablet = isTablet,
                            remainingQuantity = cakeOrderFormState.value.pickUpDate.remainingQuantity
                        )
                    }
                } else {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        NotesComponent(
                            modifier = Modifier.bringIntoViewRequester(notesRequester),
                            notes = cakeScreenConfiguration.value.notes,
                            cakeOrderViewModel = model,
                            fonts = fonts,
                            regex = cakeScreenConfiguration.value.regex
                        )

                        // Same quantity inputs as the wide layout, only without the half-width
                        // weight.
                        QuantityComponent(
                            modifier = Modifier.bringIntoViewRequester(notesRequester),
                            quantity = cakeScreenConfiguration.value.quantity,
                            model = model,
                            fonts = fonts,
                            isLandscape = isLandscape,
                            isTablet = isTablet,
                            remainingQuantity = cakeOrderFormState.value.pickUpDate.remainingQuantity
                        )
                    }
                }

                // Submit first checks connectivity. When online, it flags the button as clicked,
                // then either sends the order or scrolls to the failing section. When offline, it
                // only raises the overlay flag.
                OrderButtonComponent(
                    onSubmitButtonClick = {
                        if (isInternetAvailable.value) {
                            // Recording the click lets sections that take the submitted flag show
                            // their errors even when the user never touched them.
                            model.updateFormState(FormSectionState.IsPlaceOrderButtonClick(true, true))
                            // isFormValid is read from the collected state at click time.
                            if (cakeOrderFormState.value.isFormValid) {
                                model.reportWarehouseCakeOrderPlaceOrderButtonClick(
                                    cakeOrderFormState.value,
                                    selectedWarehouseID.value
                                )
                                // The order goes out with the current selected warehouse id, which
                                // is -1 if no location was chosen.
                                model.placeCakeOrder(selectedWarehouseID.value)
                            } else {
                                // scroll to the first section that failed validation
                                coroutineScope.launch {
                                    // bringIntoView suspends, hence the launched coroutine.
                                    // Example: with location, date, time, phone and permission all
                                    // valid but size invalid, the index is 2 and sizeRequester
                                    // scrolls.
                                    when (getErrorItemIndex(cakeOrderFormState.value)) {
                                        1 -> schedulerRequester.bringIntoView()
                                        2 -> sizeRequester.bringIntoView()
                                        3 -> flavorRequester.bringIntoView()
                                        4 -> designRequester.bringIntoView()
                                        5 -> customColorTextRequester.bringIntoView()
                                    }
                                }
                            }
                        } else {
                            showNoInternetConnection.value = true
                        }
                    },
                    fonts = fonts,
                    emailAddress = emailAddress.value,
                    cakeOrderBtnDisclaimer = cakeScreenConfiguration.value.cakeOrderBtnDisclaimerMsg,
                    placeOrderState = placeOrderState.value
                )

            }

            /* loader display only when loading */
            if (placeOrderState.value is UiState.Loading) {
                // A 30% black scrim with a centered 50dp spinner covers the form only while the
                // order state is Loading.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.3f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(50.dp),
                        color = PRIMARY_BLUE,
                        strokeWidth = 5.dp
                    )
                }
            }

            // The offline box fills the screen with white over the form, so the user cannot see or
            // use the form until connectivity returns.
            if (showNoInternetConnection.value && !isInternetAvailable.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(white), contentAlignment = Alignment.TopStart
                ) {
                    NoInternetConnectionWarehouse()
                }
            }
        }
    }
}

/**
 * Draws the screen title and the cake banner in one of two arrangements, chosen by the same
 * landscape or tablet test used for the notes and quantity area.
 */
@Composable
fun CakeOrderHeaderComponent(
    isLandscape: Boolean,
    isTablet: Boolean,
    fonts: FeatureFlagFontsFactory
) {
    if (isLandscape || isTablet) {
        // A fixed 126dp row with the title and banner each weighted 1f, bottom-aligned so the
        // title sits on the banner's baseline edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(126.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // Focusable plus heading semantics let accessibility navigation stop on the title as a
            // heading.
            Text(
                text = "Order Your Custom Cake",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f)
                    .focusable()
                    .semantics { heading() },
                style = TextStyle(
                    color = gray900,
                    fontSize = 28.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = fonts.helveticaNeue.medium,
                    lineHeight = 32.sp
                )
            )
            Image(
                painter = painterResource(R.drawable.cake_banner_icon),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(1f),
                contentScale = ContentScale.FillBounds
            )
        }
    } else {
        // In portrait the banner sets the height by filling the width, and the two-line title is
        // drawn over its bottom-start corner.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomStart
        ) {
            Image(
                painter = painterResource(R.drawable.cake_banner_icon),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = "Order Your\nCustom Cake",
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .semantics { heading() },
                style = TextStyle(
                    color = gray900,
                    fontSize = 24.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = fonts.helveticaNeue.medium,
                    lineHeight = 28.sp
                )
            )
        }
    }
}

/**
 * Walks an ordered list of section index and failure flag pairs and returns the first failing
 * index. Index 1 covers location, date, time, phone and permission together. Index 5 counts only
 * when the custom color text field is visible and invalid. Example: size valid, flavor and design
 * invalid gives 3. When no flag is set, the result falls back to 1, the scheduler.
 */
fun getErrorItemIndex(state: CakeOrderFormState): Int {
    val errorMap = listOf(
        1 to (!state.location.isValid || !state.pickUpDate.isValid || !state.pickUpTime.isValid ||
                !state.phoneNumber.isValid || !state.permissionGranted.permissionGranted),
        2 to !state.size.isValid,
        3 to !state.flavor.isValid,
        4 to !state.design.isValid,
        5 to (state.customDesignColorText.isVisible && !state.customDesignColorText.isValid)

    )

    // first invalid section, or 1 when none is invalid
    return errorMap.firstOrNull { it.second }?.first ?: 1
}
