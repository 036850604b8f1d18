/*
 * Builds the cake order form screen and connects each of its sections to CakeOrderViewModel.
 * StateFlows from the view model and from SharedAccountViewModel are collected as Compose state.
 * Sections read slices of formState and send edits back through updateFormState and
 * updateCakeInformationField. A few local values (isLargeCake, isRound, selectedPosition) live
 * only in composition and are passed to later sections and to placeCakeOrder. On submit, a valid
 * form is sent; otherwise getErrorItemIndex picks the first failing section and that section's
 * BringIntoViewRequester scrolls it into view. orderState drives a loading overlay, navigation to
 * the confirmation screen on success, and failure reporting.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.util.findActivity
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderFormState
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.warehouseioh.presentation.component.NoInternetConnectionWarehouse
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.CakeOrderConfirmationDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.GoToCookieOrderFormDestination
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import kotlinx.coroutines.launch

/**
 * The view model defaults to a Hilt-scoped instance, so callers usually pass only navigation, the
 * home warehouse and the shared account view model. homeWarehouse goes only to the scheduler
 * section, and membershipData from the account view model is read only when an order is placed.
 */
@Composable
fun CakeOrderMainComponent(
    cakeOrderViewModel: CakeOrderViewModel = hiltViewModel(),
    navController: NavHostController,
    homeWarehouse: WarehouseModel,
    sharedAccountViewModel: SharedAccountViewModel
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Layout switches between the side-by-side and stacked variants when landscape or when the
    // tablet resource is true. The same two flags are also passed on to child components under
    // other parameter names.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    val isTablet = booleanResource(id = R.bool.is_tablet)

    // isLargeCake and isRound start true and are survived only by remember, so they reset when
    // this composable leaves composition. They are written by the size or size/flavor callbacks
    // and read by the design, message and image-URL calls further down.
    var isLargeCake by remember { mutableStateOf(true) }
    var isRound by remember { mutableStateOf(true) }
    // Set only by a submit attempt while offline. It is cleared again by the effect below when
    // connectivity returns.
    var showNoInternetConnection by remember { mutableStateOf(false) }
    // Every read of formState below sees the latest value collected from the view model's flow.
    // Sections receive parts of it, not the whole object, except where noted.
    val formState by cakeOrderViewModel.cakeOrderFormState.collectAsState()
    val cakeOrderUIConfiguration by cakeOrderViewModel.cakeOrderUIConfiguration.collectAsState()
    val cookieOrderUIConfiguration by cakeOrderViewModel.cookieOrderUIConfiguration.collectAsState()
    val isInternetAvailable by cakeOrderViewModel.isInternetAvailable.collectAsState()
    val orderState by cakeOrderViewModel.orderState.collectAsState()
    val membershipData by sharedAccountViewModel.membershipData.collectAsState()
    // -1 until a location is chosen in the scheduler. It is passed unchanged to the place-order
    // report and to placeCakeOrder.
    var selectedPosition by remember { mutableStateOf(-1) }
    val coroutineScope = rememberCoroutineScope()
    val showCookieQuantityError by cakeOrderViewModel.showCookieQuantityError.collectAsState()

    // One requester per scrollable section. The submit handler picks one of them by the index from
    // getErrorItemIndex. A requester does nothing useful unless it is attached to a composable
    // through Modifier.bringIntoViewRequester.
    val schedulerSectionBringIntoViewRequester = remember { BringIntoViewRequester() }
    val sizeSectionBringIntoViewRequester = remember { BringIntoViewRequester() }
    val flavorSectionBringIntoViewRequester = remember { BringIntoViewRequester() }
    val designSectionBringIntoViewRequester = remember { BringIntoViewRequester() }
    val sizeFlavorSectionBringIntoViewRequester = remember { BringIntoViewRequester() }
    val writingSectionBringIntoViewRequester = remember { BringIntoViewRequester() }
    val customDesignTextBringIntoViewRequester = remember { BringIntoViewRequester() }
    val placeOrderButtonRequester = remember { BringIntoViewRequester() }

    // May be null when the context does not wrap an Activity. In that case setActivity is skipped
    // in the start-up effect.
    val activity = context.findActivity()

    // Read on every recomposition. It decides between the combined size/flavor picker and the
    // separate size and flavor pickers, whether the cake form can be hidden, whether the cookie
    // add-on is shown, and which requester is used for error scrolling.
    val isCakeAddOnEnabled = cakeOrderViewModel.isCakeAddOnFeatureFlagEnabled()

    // Keyed on connectivity, so it runs on each change. Only the return to online clears the
    // overlay flag; going offline never shows the overlay by itself.
    LaunchedEffect(isInternetAvailable) {
        if (isInternetAvailable)
            showNoInternetConnection = false
    }

    // Keyed on Unit, so it runs once each time this screen enters composition. It loads the UI
    // configuration, fills the email, reports the page load, refreshes the cake selection and
    // hands the Activity to the view model, in that order.
    LaunchedEffect(Unit) {
        cakeOrderViewModel.getCakeOrderUiConfig()
        cakeOrderViewModel.updateUserEmailAddress()
        cakeOrderViewModel.reportWarehouseCakeOrderPageLoadEvent()
        cakeOrderViewModel.refreshWarehouseCakeSelection()
        activity?.let { cakeOrderViewModel.setActivity(it) }
    }

    // Runs again whenever orderState changes to a new value. Error scrolls toward the place-order
    // button and reports a failure. Success navigates to the confirmation route built from the
    // current email address, then reports that page's load event.
    LaunchedEffect(orderState) {
        if (orderState is UiState.Error) {
            placeOrderButtonRequester.bringIntoView()
            cakeOrderViewModel.reportWarehouseCakeOrderPlaceOrderFailureButtonEvent()
        }
        if (orderState is UiState.Success) {
            navController.navigate(CakeOrderConfirmationDestination.getNavigateRoute(formState.emailAddress))

            cakeOrderViewModel.reportWarehouseCakeOrderConfirmationPageLoadEvent()
        }
    }

    // The inner Box stacks its children in order: the scrolling form, then the loading overlay,
    // then the no-internet overlay. Later children draw over earlier ones.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = PalletColor.white)) {
        Box(modifier=Modifier.fillMaxSize()){
            // The whole form scrolls as one Column with 16dp between sections. This is what lets
            // the bring-into-view requesters scroll a section on screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = scrollState)
                    .background(color = PalletColor.white),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                CakeOrderHeaderComponent(isLandscape = isLandscape,isTablet)

                // Choosing a location resets pick-up date and time to invalid and empty, so they
                // must be picked again, and stores the location's position. Phone input is valid
                // only when every character is a digit and the length is exactly 10. For example,
                // 5551234567 passes, 555-123-4567 fails on the dashes, and an empty string fails
                // on length. Invalid input is still stored, with isValid false.
                OrderSchedulerComponent(
                    modifier = Modifier.bringIntoViewRequester(schedulerSectionBringIntoViewRequester),
                    cakeOrderViewModel = cakeOrderViewModel,
                    pickUpDateState = formState.pickUpDate,
                    isFormValid = formState.pickUpTime.isValid,
                    phoneNumberState = formState.phoneNumber,
                    phonePermissionState = formState.permissionGranted,
                    isWarehouseDate = formState.location,
                    orderAvailability = formState.cookies,
                    placeOrderButtonClick=formState.isPlaceOrderButtonClick,
                    cakeNotAvailableUiConfig=cakeOrderUIConfiguration.cakeNotAvailable,
                    warehouse=homeWarehouse,
                    showCookieOrder = isCakeAddOnEnabled,
                    onLocationSelection = { date->

                    cakeOrderViewModel.updateFormState(
                        formState.pickUpDate.copy(
                            isValid = false,
                            selectedDate = ""
                        ))
                    cakeOrderViewModel.updateFormState(
                        FormSectionState.PickUpTime(
                            isValid = false,
                            selectedTime = ""
                        ))
                    selectedPosition = date.toInt()
                },
                    onPhoneNumberChange = { input ->
                        val isValid =
                            input.all { it.isDigit() } && input.length == 10

                        if(isValid)
                            cakeOrderViewModel.updateFormState(FormSectionState.PhoneNumber(true, input))
                        else
                            cakeOrderViewModel.updateFormState(FormSectionState.PhoneNumber(false, input))

                    },
                    onOrderCookieTrayButtonClick = {
                        navController.navigate(GoToCookieOrderFormDestination.route)
                        cakeOrderViewModel.reportWarehouseOrderCookieTrayButtonClickOnCakeOrderFormEvent()
                    }
                )

                // With the add-on enabled, only the scheduler is shown while a cookie order is possible and no location is set
                val hideCakeOrderForm = formState.cookies.isCookieOrderAvailable &&
                        !formState.location.locationStatus &&
                        isCakeAddOnEnabled
                // When the form is hidden, only the header and scheduler remain. The place-order
                // button is hidden too, so no cake order can be submitted.
                if (!hideCakeOrderForm) {
                    if (isCakeAddOnEnabled){
                        // Used only with the add-on flag on. One selection sets both size and
                        // flavor and marks both sections valid.
                        CakeSizeFlavorComponent(
                            modifier = Modifier.bringIntoViewRequester(sizeFlavorSectionBringIntoViewRequester),
                            onSizeFlavourSelection = { selectedIndex ->
                                if (selectedIndex != null) {
                                    // The index lookups can throw for an out-of-range index. The
                                    // exception is printed and the rest of the selection is
                                    // skipped. Updates already issued before the throw stay
                                    // applied.
                                    try {
                                        // The tapped item supplies everything here. Its sizecode
                                        // compared with "Round" sets isLargeCake, and its
                                        // flavorCode compared with "Vanilla" sets isRound. Its
                                        // price goes into the cake information, and its sizecode
                                        // and flavorCode become the selected size and flavor. The
                                        // two flags are then passed to updateImageUrl as isCircle
                                        // and black.
                                        with(cakeOrderUIConfiguration.cakeSizeFlavors.items[selectedIndex]) {
                                            isLargeCake = this.sizecode=="Round"
                                            isRound= this.flavorCode =="Vanilla"
                                            cakeOrderViewModel.updateCakeInformationField {
                                                it.copy(price = cakeOrderUIConfiguration.cakeSizeFlavors.items[selectedIndex].price)
                                            }
                                            cakeOrderViewModel.updateFormState(FormSectionState.Size(isValid = true, selectedOption = cakeOrderUIConfiguration.cakeSizeFlavors.items[selectedIndex].sizecode))
                                            cakeOrderViewModel.updateFormState(FormSectionState.Flavor(isValid = true, selectedOption = cakeOrderUIConfiguration.cakeSizeFlavors.items[selectedIndex].flavorCode))
                                            cakeOrderViewModel.updateImageUrl(
                                                cakeScreenConfiguration = cakeOrderUIConfiguration,
                                                cakeOrderFormState = formState,
                                                isCircle = isLargeCake,
                                                black = isRound
                                            )
                                        }
                                    } catch (e: Exception) {
                                        // A failed lookup only prints the stack trace. The size
                                        // and flavor sections keep their previous state.
                                        e.printStackTrace()
                                    }
                                }
                            },
                            isSizeValid=formState.size.isValid,
                            showError=formState.isPlaceOrderButtonClick.isPlaceOrderButtonClick,
                            cakeSizeFlavourConfig=cakeOrderUIConfiguration.cakeSizeFlavors,
                            isCompact=isLandscape,
                            isExpanded=isTablet
                        )
                    }else{
                        // Used only with the add-on flag off. Size and flavor are then chosen
                        // separately.
                        SizeSelectorComponent(
                            modifier = Modifier.bringIntoViewRequester(sizeSectionBringIntoViewRequester),
                            onSizeSelection = {selectedSize->
                                try {
                                    // Set before the null check, so index 0 gives true and any
                                    // other index or null gives false. A null selection changes
                                    // nothing else.
                                    isLargeCake = selectedSize==0
                                    if (selectedSize != null) {
                                        cakeOrderViewModel.updateCakeInformationField {
                                            // The price and the size code both come from the same
                                            // cakeSize item. An index outside the list throws at
                                            // this first lookup, before any update, and the catch
                                            // below only prints it.
                                            it.copy(price = cakeOrderUIConfiguration.cakeSize.items[selectedSize].price)

                                        }
                                        cakeOrderViewModel.updateFormState(FormSectionState.Size(isValid = true, selectedOption = cakeOrderUIConfiguration.cakeSize.items[selectedSize].code))
                                    }
                                }catch (e: Exception){
                                    e.printStackTrace()
                                }

                            },
                            hasSelection=formState.size.isValid,
                            showError=formState.isPlaceOrderButtonClick.isPlaceOrderButtonClick,
                            cakeSizeConfig=cakeOrderUIConfiguration.cakeSize,
                            isCompact=isLandscape,
                            isExpanded=isTablet
                        )

                        // Flavor choices are handled inside the component through the view model,
                        // not through a callback here.
                        FlavorSelectorComponent(
                            modifier = Modifier.bringIntoViewRequester(flavorSectionBringIntoViewRequester),
                            cakeOrderViewModel=cakeOrderViewModel,
                            isValid=formState.flavor.isValid,
                            showError=formState.isPlaceOrderButtonClick.isPlaceOrderButtonClick,
                            flavors=cakeOrderUIConfiguration.flavors,
                            isCompact=isLandscape,
                            isExpanded=isTablet,
                        )
                    }
                    // Gets two requesters: the design section one and the one for the custom color
                    // text. These are targets 4 and 5 of the error scroll. isLargeCake and isRound
                    // are passed as isCircular and isPlain.
                    DesignSelectorComponent(
                        designRequester = designSectionBringIntoViewRequester,
                        customColorTextRequester = customDesignTextBringIntoViewRequester,
                        cakeOrderViewModel=cakeOrderViewModel,
                        isCircular = isLargeCake,
                        isPlain = isRound,
                        designState = formState.design,
                        placeOrderButtonClick =formState.isPlaceOrderButtonClick,
                        customDesignColorState = formState.customDesignColorText,
                        designs = cakeOrderUIConfiguration.designs,
                        onDesignColor1Change = { color->
                             cakeOrderViewModel.updateCakeInformationField {
                                // Each color callback writes one field into the cake information
                                // and leaves the rest unchanged through copy.
                                it.copy(designColor1 = color)
                            }
                        },
                        onDesignColor2Change ={ color->
                            cakeOrderViewModel.updateCakeInformationField {
                                it.copy(designColor2 = color)
                            }
                        },
                        isColor1Enabled=isLandscape,
                        isColor2Enabled=isTablet
                    )
                    // Writing text and color go straight into the cake information. The config
                    // regex is passed along for the component to use on the text.
                    MessageComponent(
                        modifier = Modifier.bringIntoViewRequester(writingSectionBringIntoViewRequester),
                        writing = cakeOrderUIConfiguration.writing,
                        onWritingMessageChange = {message->
                            cakeOrderViewModel.updateCakeInformationField {
                                it.copy(writing = message)
                            }
                        },
                        onWritingColorChange = {color->
                            cakeOrderViewModel.updateCakeInformationField {
                                it.copy(writingColor = color)
                            }
                        },
                        isFrozenRound=isLandscape,
                        isFrozenSheet=isTablet,
                        isRound = isLargeCake,
                        regex=cakeOrderUIConfiguration.regex,
                    )

                    // Landscape or tablet puts notes and quantity side by side, each with weight
                    // 1f, so a shown one shares the row equally. Otherwise they stack with 8dp
                    // spacing. Both variants reuse the writing section requester.
                    if (isLandscape || isTablet){
                        Row(modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The notes section appears only when its config exists and has a
                            // non-empty heading. The same rule applies to quantity.
                            cakeOrderUIConfiguration.notes?.heading?.takeIf { it.isNotEmpty() }
                                ?.run {

                                    NotesComponent(
                                        modifier = Modifier
                                            .weight(1f)
                                            .bringIntoViewRequester(writingSectionBringIntoViewRequester),
                                        notes = cakeOrderUIConfiguration.notes,
                                        model = cakeOrderViewModel,
                                        regex = cakeOrderUIConfiguration.regex
                                    )

                                }

                            cakeOrderUIConfiguration.quantity?.heading?.takeIf { it.isNotEmpty() }
                                ?.run {

                                    // Without a chosen pick-up date (null or empty), the limit is
                                    // the configured maximum. Once a date is chosen, the date's
                                    // remaining quantity is used. For example, maxquantity 5 with
                                    // a chosen date whose remainingQuantity is 2 gives a limit of
                                    // 2.
                                    QuantityComponent(
                                        modifier = Modifier
                                            .weight(1f)
                                            .bringIntoViewRequester(writingSectionBringIntoViewRequester),
                                        quantity = cakeOrderUIConfiguration.quantity,
                                        model = cakeOrderViewModel,
                                        isCompact = isLandscape,
                                        isExpanded = isTablet,
                                        limit = if (formState.pickUpDate.selectedDate.isNullOrEmpty())
                                            cakeOrderUIConfiguration.quantity.maxquantity
                                        else
                                            formState.pickUpDate.remainingQuantity
                                    )
                                }
                        }
                    }else{
                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            cakeOrderUIConfiguration.notes?.heading?.takeIf { it.isNotEmpty() }
                                ?.run {
                                    NotesComponent(
                                        modifier = Modifier.bringIntoViewRequester(writingSectionBringIntoViewRequester),
                                        notes = cakeOrderUIConfiguration.notes,
                                        model = cakeOrderViewModel,
                                        regex = cakeOrderUIConfiguration.regex
                                    )
                                }

                            // Same visibility rule and limit logic as the side-by-side branch. The
                            // only difference is that no weight is used.
                            cakeOrderUIConfiguration.quantity?.heading?.takeIf { it.isNotEmpty() }
                                ?.run {
                                    QuantityComponent(
                                        modifier = Modifier.bringIntoViewRequester(writingSectionBringIntoViewRequester),
                                        quantity = cakeOrderUIConfiguration.quantity,
                                        model = cakeOrderViewModel,
                                        isCompact = isLandscape,
                                        isExpanded = isTablet,
                                        limit = if (formState.pickUpDate.selectedDate.isNullOrEmpty())
                                            cakeOrderUIConfiguration.quantity.maxquantity
                                        else
                                            formState.pickUpDate.remainingQuantity

                                    )
                                }
                        }
                    }

                    // The cookie add-on needs the add-on flag, cookie ordering available and
                    // showCookieAddOn all true.
                    if (isCakeAddOnEnabled &&
                        formState.cookies.isCookieOrderAvailable &&
                        formState.cookies.showCookieAddOn
                    ) {
                        // It also needs at least one cookie design item. Only the first item is
                        // shown, passed as cookieDesignItems, together with the stored remaining
                        // cookie quantity.
                        cookieOrderUIConfiguration
                            .designs
                            ?.items
                            ?.firstOrNull()
                            ?.run {
                                HorizontalDivider(
                                    thickness = 1.dp,
                                    color = PalletColor.gray80,
                                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
                                )
                                BakeryOrderItemDetailComponent(
                                    cookieDesignItems = this,
                                    cookieScreenConfiguration=cookieOrderUIConfiguration,
                                    cakeOrderUIConfigResponse = cakeOrderUIConfiguration,
                                    cakeOrderViewModel=cakeOrderViewModel,
                                    isCookieErrorState = showCookieQuantityError,
                                    storedQuantity = formState.cookies.remainingQauntity
                                )
                            }
                    }
                    // Sits inside the non-hidden branch, so it exists only when the cake form is
                    // shown.
                    OrderButtonComponent(
                        onSubmitButtonClick = {
                            if (isInternetAvailable) {
                                // Marks the button as clicked before validation. Sections read
                                // this through their showError parameters to start showing their
                                // errors.
                                cakeOrderViewModel.updateFormState(
                                    FormSectionState.IsPlaceOrderButtonClick(
                                        isPlaceOrderButtonClick = true,
                                        isValid=true
                                    )
                                )
                                // add the condition to check all mandatory fields are not empty and if not then it
                                // should not call place order method, otherwise it should call place order method.
                                if (formState.isFormValid
                                ) {
                                    // The analytics report comes before placeCakeOrder. Both
                                    // receive the same selectedPosition.
                                    cakeOrderViewModel.reportWarehouseCakeOrderPlaceOrderButtonClick(formState,selectedPosition)
                                    cakeOrderViewModel.placeCakeOrder(
                                        selectedPosition,
                                        membershipData = membershipData
                                    )
                                }  else {
                                    // scroll to the first section that fails validation
                                    coroutineScope.launch {
                                        // getErrorItemIndex returns only 1 to 5, so every case is
                                        // covered. With the add-on enabled, both size (2) and
                                        // flavor (3) failures scroll to the combined size/flavor
                                        // section.
                                        when (getErrorItemIndex(formState)) {
                                            1 -> schedulerSectionBringIntoViewRequester.bringIntoView()
                                            2 -> if (isCakeAddOnEnabled) {
                                                sizeFlavorSectionBringIntoViewRequester.bringIntoView()
                                            } else {
                                                sizeSectionBringIntoViewRequester.bringIntoView()
                                            }
                                            3 -> if (isCakeAddOnEnabled) {
                                                sizeFlavorSectionBringIntoViewRequester.bringIntoView()
                                            } else {
                                                flavorSectionBringIntoViewRequester.bringIntoView()
                                            }
                                            4 -> designSectionBringIntoViewRequester.bringIntoView()
                                            // This requester is attached inside
                                            // DesignSelectorComponent as customColorTextRequester,
                                            // not through a modifier here.
                                            5 -> customDesignTextBringIntoViewRequester.bringIntoView()
                                        }
                                    }
                                }
                            } else {
                                // Offline submits never touch form state. They only raise the
                                // overlay, which the later check also ties to being offline.
                                showNoInternetConnection = true
                            }
                        },
                        emailAddress=formState.emailAddress,
                        cakeOrderBtnDisclaimer = cakeOrderUIConfiguration.cakeOrderBtnDisclaimerMsg,
                        placeOrderState = orderState
                    )
                }

            }

            // Shown while the order request is loading: a 30% black scrim with a centered 50dp
            // spinner drawn over the form.
            if (orderState is UiState.Loading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.3f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(50.dp),
                        color = PalletColor.costcoBlue,
                        strokeWidth = 5.dp
                    )
                }
            }
            // Both conditions are needed. The flag is set by a submit attempt, and the offline
            // check hides the overlay right away on reconnect, even before the effect clears the
            // flag.
            if (showNoInternetConnection && !isInternetAvailable) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(PalletColor.white)
                ) {
                    NoInternetConnectionWarehouse()
                }
            }
        }


    }
}

/**
 * Landscape or tablet gives a 126dp row where the title and banner split the width evenly,
 * bottom-aligned. Other layouts put the banner at full width with a two-line title over its
 * bottom-start corner.
 */
@Composable
fun CakeOrderHeaderComponent(isLandscape: Boolean,isTablet:Boolean) {
    if (isLandscape || isTablet){
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(126.dp),
            verticalAlignment = Alignment.Bottom) {
            // focusable plus the heading semantics let accessibility services treat the title as a
            // heading in this variant. The stacked variant marks it as a heading only.
            Text(
                text = "Order Your Custom Cake",
                style = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = 28.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 32.sp
                ),
                modifier = Modifier
                    .padding(start = 16.dp, end = 0.dp, top = 0.dp, bottom = 0.dp)
                    .weight(1.0f)
                    .focusable()
                    .semantics { heading() },
            )

            Image(
                painter = painterResource(id = R.drawable.cake_banner_icon),
                contentScale = ContentScale.FillBounds,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(1.0f)
            )
        }

    }
    else{
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomStart
        ) {
            // FillWidth scales the banner to the screen width and keeps its aspect ratio.
            // wrapContentHeight then lets the image set the Box height, so the overlaid title ends
            // up at its bottom.
            Image(
                painter = painterResource(id = R.drawable.cake_banner_icon),
                contentScale = ContentScale.FillWidth,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
            Text(
                text = "Order Your\nCustom Cake",
                style = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = 24.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 28.sp
                ),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .semantics { heading() }
            )
        }
    }

}

/**
 * Returns the index of the first failing section in screen order. Section 1 fails if any of
 * location, date, time, phone or phone permission is invalid. Section 5 counts only when the
 * custom text is visible. For example, valid scheduler and size with an invalid flavor gives 3.
 * When nothing fails, the fallback is 1.
 */
fun getErrorItemIndex(state: CakeOrderFormState):Int{
    return listOf(
        1 to  (!state.location.isValid || !state.pickUpDate.isValid || !state.pickUpTime.isValid || !state.phoneNumber.isValid || !state.permissionGranted.permissionGranted), // Location section
        2 to !state.size.isValid, // Size section
        3 to !state.flavor.isValid, // Flavor section
        4 to !state.design.isValid, // Design section
        5 to (state.customDesignColorText.isVisible && !state.customDesignColorText.isValid) // Custom design text
    ).firstOrNull { it.second }?.first ?: 1
}
