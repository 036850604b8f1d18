/*
 * Drives the cookie order screen: it holds one page state flow and a one-shot effect flow, turns
 * UI events into state changes, and calls the order use cases and the global store. Events enter
 * through event, which launches handleEvent on viewModelScope, and handleEvent hands off to
 * helpers for quantity, form sections, warehouse choice and ordering. Choosing a warehouse clears
 * the pickup date and time, then fetches available dates, and that result sets location validity
 * and the calendar state. Choosing a valid date clamps the quantity to the remaining stock and
 * preselects the first time slot. Placing an order checks the form, then calls the use case and
 * emits a navigation or scroll effect, or emits a scroll-to-error effect. Two store observers are
 * registered at construction and removed in onCleared.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.getSelectedWarehouseAddress
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.navigation.NavigationAction
import com.eldalix.app.statemanagement.network.NetworkState
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.warehouse.warehousecakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderDateTimeUseCase
import com.eldalix.app.warehouse.warehousecookieorder.analytics.CookieOrderAnalytics
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieFormSectionState
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieFormSectionState.PhoneNumber
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieFormSectionState.PickUpDate
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieFormSectionState.PickUpTime
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieFormSectionState.SelectedLocation
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieInformation
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderFormState
import com.eldalix.app.warehouse.warehousecookieorder.domain.usecase.CookieOrderUseCase
import com.eldalix.app.warehouse.warehousecookieorder.presentation.common.CookieOrderQuantityUtils
import com.eldalix.app.warehouse.warehousecookieorder.presentation.common.UViewModel
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookiesOrderingContract.CookiesOrderingPageState
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this view model with its injected dependencies. It implements UViewModel, so the
 * screen reads state through getState and one-shot effects through getEffect, and sends all input
 * through event.
 */
@HiltViewModel
class CookieOrderViewModel @Inject constructor(
    private val dateTimeUseCase: CakeOrderDateTimeUseCase,
    private val cookieOrderUseCase: CookieOrderUseCase,
    private val store: Store<GlobalAppState>,
    internal val analytics: CookieOrderAnalytics,
    private val cookiesOrderQuantityUtils: CookieOrderQuantityUtils,
    private val warehouseIOHUtil: WarehouseIOHUtil
) : ViewModel(), UViewModel<CookiesOrderingPageState, CookiesOrderingContract.Event, CookiesOrderingContract.Effect> {

    /**
     * Holds the id that the store's addObserver returned for the network observer, so onCleared
     * can remove exactly that observer. It stays null until the observer is added.
     */
    private var networkStateObserverId: Int? = null
    /**
     * Holds the id of the global-state observer added in observeGlobalState, so onCleared can
     * remove it.
     */
    private var globalStateObserverId: Int? = null
    private var observerJob: Job? = null
    /**
     * Holds the current available-dates fetch. Every new fetch cancels the previous one, so a slow
     * response for a warehouse the user has already left cannot overwrite the calendar of the
     * newly chosen warehouse.
     */
    private var availableDatesJob: Job? = null


    /**
     * The single source of truth for the page. Every helper changes it with update and copy, so
     * each change replaces the whole immutable state object.
     */
    internal val _state = MutableStateFlow(CookiesOrderingPageState())
    override fun getState(): StateFlow<CookiesOrderingPageState> = _state.asStateFlow()

    /**
     * Carries one-shot navigation and scroll effects. It is built with the default settings, which
     * means no replay: an effect emitted while nothing is collecting is not delivered later.
     */
    internal val _effect = MutableSharedFlow<CookiesOrderingContract.Effect>()
    override fun getEffect(): SharedFlow<CookiesOrderingContract.Effect> = _effect.asSharedFlow()

    /**
     * Starts from the store's connection flag at construction time. After that, only the
     * global-state observer changes it. A separate isInternetAvailable field inside the page state
     * is kept up to date by the network observer.
     */
    private val _isInternetAvailable = MutableStateFlow(store.state.networkState.isConnectionAvailable)
    val isInternetAvailable: StateFlow<Boolean> = _isInternetAvailable.asStateFlow()

    /**
     * Both observers are added here, so they are active for the whole life of the view model until
     * onCleared removes them.
     */
    init {
        observeNetworkState()
        observeGlobalState()
    }


    /**
     * Runs each event in its own viewModelScope coroutine. Events are therefore cancelled with the
     * view model, and any effects emitted later in the chain happen inside a coroutine.
     */
    override fun event(event: CookiesOrderingContract.Event) {
        viewModelScope.launch {
            handleEvent(event)
        }
    }

    /**
     * Picks the section the screen should scroll to when the form is invalid. Example: location
     * valid, date valid, time invalid, with locationStatus true gives SCHEDULER. If the scheduler
     * parts are all valid but the phone is invalid, the third branch fails and the result is
     * PHONE_NUMBER. A valid phone with granted permission still points to SCHEDULER.
     */
    private fun determineFirstErrorField(state: CookieOrderFormState): CookiesOrderingContract.ErrorField {
        return when {
            !state.location.isValid || !state.pickUpDate.isValid -> CookiesOrderingContract.ErrorField.SCHEDULER
            state.location.locationStatus && !state.pickUpTime.isValid -> CookiesOrderingContract.ErrorField.SCHEDULER
            state.phoneNumber.isValid && state.permissionGranted.permissionGranted -> CookiesOrderingContract.ErrorField.SCHEDULER
            else -> CookiesOrderingContract.ErrorField.PHONE_NUMBER
        }
    }
    /**
     * Maps a service error code to the code the calendar error shows. For example, 502 and 403
     * both become 500, 404 stays 404, and null becomes 403.
     */
    internal fun determineServiceErrorCode(errorCode: Int?): Int {
        val serverErrorCodes = listOf(500, 502, 503, 504, 403)
        return when {
            errorCode in serverErrorCodes -> 500
            errorCode != null -> errorCode
            else -> 403
        }
    }

    /**
     * Loads the pickup dates for a warehouse id given as a string. It sets location validity from
     * the result and puts the dates or an error into calendarLoadingState. Callers reset the date
     * and time before calling it.
     */
    private fun fetchAvailableDatesForWarehouse(warehouseId: String?) {
        // A non-numeric or null id becomes null here, and that ends the call with no state change.
        val intWarehouseId = warehouseId?.toIntOrNull()
        // The value -1 is the "no warehouse" marker: resetCookieFormData sets it, and
        // processPlaceOrder falls back to it.
        if (intWarehouseId == null || intWarehouseId==-1) { // Avoid call if ID is invalid
            return
        }

        // Update the state with the warehouse ID immediately
        _state.update { it.copy(selectedWarehouseId = intWarehouseId.toString()) }

        // Cancel before relaunching, so at most one fetch writes the calendar state at a time.
        availableDatesJob?.cancel()
        availableDatesJob = viewModelScope.launch {
            // Shows the calendar as loading before the first response arrives, so the earlier Idle
            // or Success state is not shown against the new warehouse.
            _state.update { it.copy(calendarLoadingState = UiState.Loading) }

                // collectLatest drops the handling of an older emission if a newer one arrives
                // while that older one is still being processed.
                cookieOrderUseCase.getCookieAvailableDate(intWarehouseId).collectLatest { result ->
                    when (result) {
                        is Response.Success -> {
                            val dates = result.data
                            // The location counts as usable only if at least one returned date has
                            // available set. An empty list therefore makes the location invalid,
                            // just as it does when every date is unavailable.
                            val anyAvailable = dates.any { it.available }

                            // Location status and calendar state are written in one update, so the
                            // screen never shows dates that disagree with the location flags.
                            _state.update { currentState ->
                                currentState.copy(
                                    cookiesOrderFormState = currentState.cookiesOrderFormState.copy(
                                        location = currentState.cookiesOrderFormState.location.copy(
                                            locationStatus = anyAvailable,
                                            isValid = anyAvailable,
                                            isApiError = false
                                        )
                                    ),
                                    calendarLoadingState = UiState.Success(dates)
                                )
                            }

                            // Only the case where every date is unavailable is reported as sold
                            // out. API failures are not.
                            if (!anyAvailable) {
                            reportLocationSoldErrorAnalyticsEvent()
                            }
                        }

                        is Response.Error -> {
                            // On an API error the location is still marked valid and usable, with
                            // isApiError set. The form is not blocked on location, and the
                            // calendar shows the mapped error code.
                            _state.update { currentState ->
                                currentState.copy(
                                    cookiesOrderFormState = currentState.cookiesOrderFormState.copy(
                                        location = currentState.cookiesOrderFormState.location.copy(
                                            locationStatus = true,
                                            isValid = true,
                                            isApiError = true
                                        )
                                    ),
                                    calendarLoadingState = UiState.Error(
                                        result.message ?: "Unknown error",
                                        determineServiceErrorCode(result.code)
                                    )
                                )
                            }
                        }

                        is Response.Exception -> {
                            // A thrown exception is handled like an API error, except that the
                            // code is always 403 and the message falls back to a generic text.
                            _state.update { currentState ->
                                currentState.copy(
                                    cookiesOrderFormState = currentState.cookiesOrderFormState.copy(
                                        location = currentState.cookiesOrderFormState.location.copy(
                                            locationStatus = true,
                                            isValid = true,
                                            isApiError = true
                                        )
                                    ),
                                    calendarLoadingState = UiState.Error(
                                        result.e.message ?: "Something Went Wrong",
                                        403
                                    )
                                )
                            }
                        }

                        is Response.Loading -> {  }
                    }
                }
        }
    }

    /**
     * Builds the time slots for a day from the configured timings. Before loadInitialScreenData
     * has stored a configuration, this uses whatever timings the default page state holds.
     */
    private fun getTimeSlots(selectedDay: String): List<String> {
        val pickUpTime = _state.value.cookieOrderConfiguration.timings
        return dateTimeUseCase.prepareTimeSlots(selectedDay,pickUpTime)
    }

    /**
     * Handles every contract event synchronously inside the coroutine started by event. Some
     * branches call handleEvent again, so those nested events are applied right away and in order.
     */
    internal fun handleEvent(event: CookiesOrderingContract.Event) {
        when (event) {
            is CookiesOrderingContract.Event.SelectWarehouse -> {
                // The address is captured before the state update so the fetch below uses the id
                // from the event.
                val addressInfo  = event.warehouse
                // Switching warehouse clears the selected date, time, time slots and calendar
                // state together, so nothing chosen for the old warehouse carries over.
                _state.update { currentState ->
                    currentState.copy(
                        selectedWarehouseId = event.warehouse.warehouseId,
                        selectedWarehouseAddress = event.warehouse,
                        cookiesOrderFormState = currentState.cookiesOrderFormState.copy(
                            selectedLocation = SelectedLocation(
                                warehouseAddress = event.warehouse
                            ),
                            pickUpDate = PickUpDate(isValid = false, selectedDate = ""),
                            pickUpTime = PickUpTime(isValid = false, selectedTime = "")
                        ),
                        calendarLoadingState = UiState.Idle,
                        availableTimeSlots = emptyList()
                    )
                }
                // Fetches after the reset, so the Loading state and the result land on top of the
                // cleared form.
                fetchAvailableDatesForWarehouse(addressInfo.warehouseId)
            }
            is CookiesOrderingContract.Event.ReportPageLoad -> {
                // Only reports analytics. No state changes.
                analytics.reportWarehouseCookieOrderPageLoadEvent()
            }
            is CookiesOrderingContract.Event.WarehouseSelected -> {
                // Fetches dates without touching the stored address or clearing the form, unlike
                // SelectWarehouse.
                fetchAvailableDatesForWarehouse(event.warehouseId)
            }
            is CookiesOrderingContract.Event.UpdateFormField -> updateGeneralFormState(event.section)
            is CookiesOrderingContract.Event.UpdatePhoneNumber -> updatePhoneNumber(event.number)
            is CookiesOrderingContract.Event.SetInitialCookiesOrderWarehouseData-> {
                // Builds a WarehouseAddress from the initial warehouse object. It uses an empty
                // name when name is null, and the id as text.
                var selectedWarehouse = event.initialSelectedWarehouse
                val warehouseId = selectedWarehouse.warehouseId.toString()
                val selectedWarehouseAddress = selectedWarehouse.getSelectedWarehouseAddress()
                val warehouseName = selectedWarehouse.name
                val cookieOrderAddress = WarehouseAddress(warehouseName ?: "", warehouseId, selectedWarehouseAddress)
                // Seeds location validity from whether the id is present and clears the phone
                // number. It also builds the time slots for an empty day.
                _state.update { currentState ->
                    currentState.copy(
                        cookiesOrderFormState = currentState.cookiesOrderFormState.copy(
                            location = currentState.cookiesOrderFormState.location.copy(
                                isValid = cookieOrderAddress.warehouseId != null,
                                locationStatus = cookieOrderAddress.warehouseId != null,
                                isApiError = false
                            ),
                            phoneNumber = PhoneNumber(isValid = false, phoneNumber = "")
                        ),
                        selectedWarehouseId = cookieOrderAddress.warehouseId,
                        availableTimeSlots = getTimeSlots(""),
                        selectedWarehouseAddress = WarehouseAddress(
                            warehouseName = selectedWarehouse.name ?: "",
                            warehouseId = selectedWarehouse.warehouseId.toString(),
                            address = selectedWarehouse.getSelectedWarehouseAddress()
                        )
                    )
                }
                // Passing an invalid PickUpDate also clears pickUpTime inside
                // updateGeneralFormState, and it recomputes the time slots.
                handleEvent(CookiesOrderingContract.Event.UpdateFormField(PickUpDate(isValid = false, selectedDate = ""))) // will reset the form
                handleEvent(CookiesOrderingContract.Event.UpdateFormField(PickUpTime(isValid = false, selectedTime = ""))) // same as above

                // The fetch runs last, so its result is applied after the resets above.
                cookieOrderAddress.warehouseId?.let { warehouseId -> fetchAvailableDatesForWarehouse(warehouseId) } // fetches the available pickup dates
            }
            is CookiesOrderingContract.Event.UpdateCookieDetails -> {
                // Copies the chosen design into cookieInformation. The count is added to the title
                // only when it is not blank: title "Sugar" with count "12" gives "Sugar (12)", and
                // a blank count leaves just "Sugar". A null image URL is stored as an empty
                // string.
                updateCookieInfo { current ->
                    val newTitle = if (event.cookieItems.cookieCount.isNotBlank()) {
                        "${event.cookieItems.title} (${event.cookieItems.cookieCount})"
                    } else {
                        event.cookieItems.title
                    }
                    current.copy(
                        price = event.cookieItems.price,
                        title = newTitle,
                        imageUrl = event.cookieItems.cookieImageUrl ?: "",
                        cookieTrayDetails = event.cookieItems.cookieTrayDetails
                    )
                }
            }

            is CookiesOrderingContract.Event.IncrementQuantity -> {
                // The helper writes the new quantity and error flag into the page state first.
                // Only after that is the page quantity copied into cookieInformation, so this
                // order must stay.
                handleIncrementQuantity()
                updateCookieInfo { it.copy(quantity = state.value.quantity) }
            }

            is CookiesOrderingContract.Event.DecrementQuantity -> {
                // Decrement follows the same two steps as increment: the helper updates the page
                // state, then the quantity is mirrored into cookieInformation.
                handleDecrementQuantity()
                updateCookieInfo { it.copy(quantity = state.value.quantity) }
            }

            is CookiesOrderingContract.Event.QuantityChanged -> {
                // Typed quantities go through the helper, which validates them against
                // maxQuantityForCurrentItem before the value is mirrored into cookieInformation.
                handleQuantityChange(event.newQuantity)
                updateCookieInfo { it.copy(quantity = state.value.quantity) }
            }

            is CookiesOrderingContract.Event.UpdateCookieInformation ->
                updateCookieInfo(event.transform)

            is CookiesOrderingContract.Event.LoadInitialData -> {
                // Starts the asynchronous load of the email, the disclaimers and the
                // configuration.
                loadInitialScreenData()
            }

            is CookiesOrderingContract.Event.PlaceOrderClicked -> {
                // Validation and submission both happen inside processPlaceOrder.
                processPlaceOrder()
            }
        }
    }

    /**
     * Delegates the bounds check to CookieOrderQuantityUtils and passes the current quantity and
     * max. A successful change clears the error flag. An error sets the flag and reports a
     * quantity-error analytics event.
     */
    private fun handleIncrementQuantity() {
        cookiesOrderQuantityUtils.incrementQuantity(
            currentQuantity = _state.value.quantity,
            maxQuantity = _state.value.maxQuantityForCurrentItem,
            onQuantityUpdate = { newQuantity ->
                _state.update { it.copy(quantity = newQuantity, showQuantityError = false) }
            },
            onErrorUpdate = { isError ->
                _state.update { it.copy(showQuantityError = isError) }
                if (isError) {
                    // Reported only when the helper signals an error, not when it clears one.
                    analytics.reportWarehouseCookieOrdersQuantityErrorClickEvent()
                }
            }
        )
    }

    /**
     * Takes no max quantity and reports no analytics. Otherwise it applies the helper's callbacks
     * in the same way as increment.
     */
    private fun handleDecrementQuantity() {
        cookiesOrderQuantityUtils.decrementQuantity(
            currentQuantity = _state.value.quantity,
            onQuantityUpdate = { newQuantity ->
                _state.update { it.copy(quantity = newQuantity, showQuantityError = false) }
            },
            onErrorUpdate = { isError ->
                _state.update { it.copy(showQuantityError = isError) }
            }
        )
    }

    /**
     * Passes the raw text to the helper together with the current max. Only the value that the
     * helper hands back as valid is stored, and only then is the error cleared.
     */
    private fun handleQuantityChange(newQuantity: String) {
        cookiesOrderQuantityUtils.updateQuantity(
            newQuantity = newQuantity,
            maxQuantity = _state.value.maxQuantityForCurrentItem,
            onQuantityUpdate = { validQuantity ->
                _state.update { it.copy(quantity = validQuantity, showQuantityError = false) }
            },
            onErrorUpdate = { isError ->
                _state.update { it.copy(showQuantityError = isError) }
                if (isError) {
                    // Raising the quantity error by typing is reported with the same analytics
                    // event as raising it by increment.
                    analytics.reportWarehouseCookieOrdersQuantityErrorClickEvent()
                }
            }
        )
    }

    /**
     * Fills the parts of the page that come from the use case. It runs in its own coroutine, so
     * handleEvent returns before the data arrives.
     */
    private fun loadInitialScreenData() {
        viewModelScope.launch {
            // A missing email is stored as an empty string. That empty string is later passed to
            // placeCookieOrder and NavigateToConfirmation.
            val userEmailAddress = cookieOrderUseCase.getUserEmailAddress() ?: ""
            _state.update { currentState ->
                currentState.copy(
                    userEmailAddress = userEmailAddress,
                    isInternetAvailable = store.state.networkState.isConnectionAvailable,
                    pickUpDateDisclaimer = cookieOrderUseCase.getPickUpDateDisclaimer(),
                    phoneConsentText = cookieOrderUseCase.getPhoneConsentDisclaimer()
                )
            }

            // The max quantity comes from this configuration, or 1 when it has no quantity
            // section. If the configuration is missing, the order state shows an error with code 0
            // and nothing else is set.
            val config = cookieOrderUseCase.getCookieOrderUIConfig()
            if (config != null) {
                _state.update { currentState ->
                    currentState.copy(
                        cookieOrderConfiguration = config,
                        maxQuantityForCurrentItem = config.quantity?.maxquantity ?: 1
                    )
                }
                // Selecting the first design as the default goes through UpdateCookieDetails, so
                // its title and count formatting match a manual selection. An empty or missing
                // item list leaves cookieInformation unchanged.
                viewModelScope.launch {
                    config.designs?.items?.let { items ->
                        if (items.isNotEmpty()) {
                            // Set the first cookie design as the default
                            handleEvent(CookiesOrderingContract.Event.UpdateCookieDetails(items.first()))
                        }
                    }
                }
            } else {
                // Reports the missing configuration through orderState with code 0, the same state
                // slot that order placement uses.
                _state.update {
                    it.copy(orderState = UiState.Error("Config not loaded", 0))
                }
            }
        }
    }
    /**
     * Registers a store observer that keeps isInternetAvailable in sync and reacts to a warehouse
     * picked in the selector. Only selections whose isFrom equals COOKIE_ORDER_SCREEN are handled,
     * so selections made for other screens are ignored.
     */
    private fun observeGlobalState() {
        store.state.let { globalAppState ->
            globalStateObserverId = globalAppState.addObserver { appState ->
                if (appState is NetworkState) {
                    // Only this observer updates the standalone isInternetAvailable flow.
                    _isInternetAvailable.value = appState.isConnectionAvailable
                }

                // The date and time are cleared first, and then SelectWarehouse stores the new
                // address and fetches its dates.
                if (appState is WarehouseDeliveryCodeSelectorState.SelectedWarehouse) {
                    if (appState.isFrom == "COOKIE_ORDER_SCREEN") {
                        viewModelScope.launch {
                            handleEvent(CookiesOrderingContract.Event.UpdateFormField(PickUpDate(isValid = false, selectedDate = "")))
                            handleEvent(CookiesOrderingContract.Event.UpdateFormField(PickUpTime(isValid = false, selectedTime = "")))

                            handleEvent(CookiesOrderingContract.Event.SelectWarehouse( // also refreshes the available dates
                                warehouse = WarehouseAddress(
                                    warehouseName = appState.warehouseName,
                                    warehouseId = appState.warehouseId.toString(),
                                    address = appState.warehouseAddress
                                )
                            ))
                        }
                    }

                }
            }
        }
    }
    /**
     * Registers a second observer that copies the connection flag into the page state. That keeps
     * the page state's isInternetAvailable in step with the standalone flow.
     */
    private fun observeNetworkState() {
        store.state.let { globalAppState ->
            networkStateObserverId = globalAppState.addObserver { appState ->
                if (appState is NetworkState) {
                    _state.update { currentState ->
                        currentState.copy(
                            isInternetAvailable = appState.isConnectionAvailable
                        )
                    }
                }
            }
        }
    }

    /**
     * Marks the place-order click in the form state before checking it, so the form records that
     * submission was attempted even when validation fails.
     */
    private fun processPlaceOrder() {
        updateGeneralFormState(CookieFormSectionState.IsPlaceOrderButtonClick(isPlaceOrderButtonClick = true))
        // Only a form that passes isFormValid reaches the use case. Otherwise the screen gets a
        // scroll-to-error effect.
        if (_state.value.cookiesOrderFormState.isFormValid()) {
            viewModelScope.launch {
                // Loading is set before the call, which is why the Loading response below is
                // ignored.
                _state.update { it.copy(orderState = UiState.Loading) }
                val cookiesOrderFormState = _state.value.cookiesOrderFormState
                // The warehouse id falls back to -1 when it is missing or not numeric.
                cookieOrderUseCase.placeCookieOrder(cookiesOrderFormState,
                    _state.value.cookieInformation, _state.value.selectedWarehouseId?.toIntOrNull() ?: -1 ,
                    _state.value.userEmailAddress).collectLatest { result ->
                    when (result) {
                        is Response.Success -> {
                            // The order analytics are sent only after a successful placement.
                            reportPlaceOrderButtonClickAnalytics()
                            // When the response carries no status, the stored status is Success.
                            _state.update { it.copy(orderState = UiState.Success(result.data?.status ?: "Success")) }
                            // The effect carries the stored email, which may be empty.
                            _effect.emit(CookiesOrderingContract.Effect.NavigateToConfirmation(_state.value.userEmailAddress))
                        }
                        is Response.Error -> {
                            // A missing message or code becomes a generic message and code 0.
                            _state.update {
                                it.copy(
                                    orderState =UiState.Error(result.message ?: "Order placement failed", result.code ?: 0)
                                )
                            }
                          // Failures are reported to analytics before the scroll effect is
                          // emitted.
                          analytics.reportWarehouseCookieOrderPlaceOrderFailureButtonEvent()
                            _effect.emit(CookiesOrderingContract.Effect.ScrollToPlaceOrderError)
                        }
                        is Response.Exception -> {
                            // A thrown exception is stored as an error with code 0 and the
                            // exception's message when one exists.
                            _state.update {
                                it.copy(
                                    orderState =  UiState.Error(result.e.message?: "An unexpected error occurred", 0)
                                )
                            }
                            analytics.reportWarehouseCookieOrderPlaceOrderFailureButtonEvent()
                            _effect.emit(CookiesOrderingContract.Effect.ScrollToPlaceOrderError)
                        }
                        is Response.Loading -> { /* Already set loading */ }
                    }
                }
            }
        }  else {
            // Determine the first error and emit the intent
            val formState = _state.value.cookiesOrderFormState

            // 1. Get the highest priority error field
            val errorField = determineFirstErrorField(formState)

            // 2. The phone field shows its own error when the number is invalid
            val shouldShowPhoneError = !formState.phoneNumber.isValid

            // 3. Emit the specific effect that the UI will use to scroll
            viewModelScope.launch {
                // The effect carries both the section to scroll to and whether the phone field
                // should show its own error. This lets the screen flag the phone even when the
                // scroll target is SCHEDULER.
                _effect.emit(
                    CookiesOrderingContract.Effect.ScrollToSpecificErrorField(
                        field = errorField,
                        isPhoneNumberInvalid = shouldShowPhoneError
                    )
                )

            }
        }
    }

    /**
     * Sends the title of the first configured design, not the one stored in cookieInformation,
     * along with the page quantity, the pickup date reformatted through WarehouseIOHUtil, and the
     * warehouse id, which falls back to -1. A null date is sent as an empty string.
     */
    internal fun reportPlaceOrderButtonClickAnalytics() {
        analytics.reportWarehouseCookieOrderPlaceOrderButtonClick(
            _state.value.cookieOrderConfiguration.designs?.items?.firstOrNull()?.title ?: "",
            _state.value.quantity,
            _state.value.cookiesOrderFormState.pickUpDate.selectedDate?.let { warehouseIOHUtil.formatDateString(it,"MM/dd/yy", "MM/dd/yyyy") } ?: "",
            _state.value.selectedWarehouseId?.toIntOrNull() ?: -1
        )
    }


    /**
     * Applies a transform to cookieInformation atomically inside the page state update.
     */
    private fun updateCookieInfo(transform: (CookieInformation) -> CookieInformation) {
        _state.update { it.copy(cookieInformation = transform(it.cookieInformation)) }
    }

    /**
     * Replaces one section of the form state and recomputes the time slots when the section is a
     * pickup date. All other sections leave the slots unchanged.
     */
    private fun updateGeneralFormState(section: CookieFormSectionState) {
        _state.update { currentState ->
            val updatedForms = when (section) {
                is CookieFormSectionState.Location -> currentState.cookiesOrderFormState.copy(location = section)

                is CookieFormSectionState.PickUpDate -> {
                    // An invalid date also clears the time, because a time only makes sense for a
                    // chosen date.
                    if (!section.isValid) {
                        currentState
                            .copy(calendarLoadingState = UiState.Success(emptyList()))
                            .cookiesOrderFormState
                            .copy(
                                pickUpDate = section,
                                pickUpTime = CookieFormSectionState.PickUpTime(
                                    isValid = false,
                                    selectedTime = ""
                                )
                            )
                    } else {
                        // Determine max quantity correctly
                        val maxQty = if (section.remainingQuantity > 0 && section.remainingQuantity < currentState.cookieOrderConfiguration.quantity.maxquantity) {
                            // Remaining stock caps the quantity only when it lies strictly between
                            // 0 and the configured max. Example: with a max of 10, a remaining
                            // stock of 4 gives 4, while 0 or 12 gives 10.
                            section.remainingQuantity
                        } else {
                            currentState.cookieOrderConfiguration.quantity.maxquantity
                        }

                        // The current quantity is kept if it parses and fits the cap; otherwise it
                        // is replaced by the cap. Example: "6" with a cap of 4 becomes "4", "3"
                        // stays "3", and a non-numeric value becomes "4".
                        val currentQty = state.value.quantity.toIntOrNull()
                        val newQuantity = if (currentQty != null && currentQty <= maxQty) {
                            currentQty.toString()
                        } else {
                            maxQty.toString()
                        }

                        // Writes the clamped quantity to both the page state and cookieInformation
                        // and clears the quantity error. It also stores the same cap as the max
                        // that the quantity helpers use from then on.
                        _state.update {
                            it.copy(
                                cookieInformation = _state.value.cookieInformation.copy(quantity = newQuantity),
                                quantity = newQuantity,
                                showQuantityError = false,
                                maxQuantityForCurrentItem = section.remainingQuantity.takeIf { qty ->
                                    qty > 0 && qty < currentState.cookieOrderConfiguration.quantity.maxquantity
                                } ?: currentState.cookieOrderConfiguration.quantity.maxquantity
                            )
                        }

                        // The first slot of the chosen day is preselected. If there are no slots,
                        // the time stays empty and invalid.
                        val times = getTimeSlots(section.selectedDate ?: "")
                        val firstSlot = times.firstOrNull() ?: ""

                        currentState.cookiesOrderFormState.copy(
                            pickUpDate = section,
                            pickUpTime = CookieFormSectionState.PickUpTime(
                                isValid = firstSlot.isNotEmpty(),
                                selectedTime = firstSlot
                            )
                        )
                    }
                }

                is CookieFormSectionState.PickUpTime -> currentState.cookiesOrderFormState.copy(pickUpTime = section)
                is CookieFormSectionState.PhoneNumber -> currentState.cookiesOrderFormState.copy(phoneNumber = section)
                is CookieFormSectionState.PermissionPhone -> currentState.cookiesOrderFormState.copy(permissionGranted = section)
                is CookieFormSectionState.IsPlaceOrderButtonClick -> currentState.cookiesOrderFormState.copy(isPlaceOrderButtonClick = section)
                is CookieFormSectionState.SelectedLocation -> currentState.cookiesOrderFormState.copy(selectedLocation = section)

            }

            // The slot list shown is rebuilt for every PickUpDate section, including an invalid
            // one with an empty date.
            val updatedTimes = when (section) {
                is CookieFormSectionState.PickUpDate -> getTimeSlots(section.selectedDate ?: "")
                else -> currentState.availableTimeSlots
            }

            // The form and the slot list are written together in the outer update.
            currentState.copy(cookiesOrderFormState = updatedForms, availableTimeSlots = updatedTimes)
        }
    }

    /**
     * Accepts only exactly ten characters, all of them digits. Example: "5551234567" is valid, but
     * "555-123-4567" and "555123456" are not. The typed text is stored either way, so the field
     * keeps what the user entered.
     */
    private fun updatePhoneNumber(phoneNumber: String) {
        var isValid = true
        for (char in phoneNumber) {
            if (!char.isDigit()) {
                isValid = false
                break
            }
        }
        if (phoneNumber.length != 10)
            isValid = false
        if (isValid)
            updateGeneralFormState(CookieFormSectionState.PhoneNumber(isValid = true, phoneNumber = phoneNumber))
        else
            updateGeneralFormState(CookieFormSectionState.PhoneNumber(isValid = false, phoneNumber = phoneNumber))
    }
    /**
     * Asks the store to navigate to the warehouse selector. The chosen warehouse comes back
     * through the global-state observer as a SelectedWarehouse state.
     */
    fun openWarehouseSelector() {
        store.dispatch(
            NavigationAction.NavigateTo(navigation = "cookie_order_to_change_warehouse")
        )
    }

    /**
     * Only forwards the confirmation page load to analytics.
     */
    fun reportCookieOrderConfirmationPageLoadEvent() {
        analytics.reportWarehouseCookieOrderConfirmationPageLoadEvent()
    }

    /**
     * Also called from the date fetch when no date is available.
     */
    fun reportLocationSoldErrorAnalyticsEvent() {
        analytics.reportWarehouseCookieLocationSoldOutAnalyticEvent()
    }

    /**
     * Only forwards the click to analytics.
     */
    fun reportWarehouseCookieOrdersBackToWarehouseToolsClickEvent() {
        analytics.reportWarehouseCookieOrdersBackToWarehouseToolsClickEvent()
    }

    /**
     * Clears the form sections, quantity and order state, and sets the warehouse id to the -1
     * marker that the date fetch treats as invalid. The address, configuration, calendar state and
     * time slots keep their current values.
     */
    fun resetCookieFormData() {
        // Reset the form sections, quantity, order state and selected warehouse
        _state.update { it.copy(
            cookiesOrderFormState = CookieOrderFormState(), // Resets all form sections
            cookieInformation = _state.value.cookieInformation.copy(quantity = "1"),
            quantity = "1", // Reset quantity to default
            showQuantityError = false, // Clear any quantity error
            orderState = UiState.Idle, // Reset the order state
            selectedWarehouseId = "-1" // Clear selected warehouse
        )

        }

    }
    /**
     * Removes both store observers using the saved ids and clears those ids. Coroutines started on
     * viewModelScope, including the date fetch, are cancelled by the framework when the view model
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        // Both observer IDs are removed from the store.
        networkStateObserverId?.let {         store.state.removeObserver(it)
        }
        networkStateObserverId = null
        globalStateObserverId?.let { store.state.removeObserver(it) }
        globalStateObserverId = null
        observerJob?.cancel()
    }
}
