/*
 * Drives a cake order form with an optional cookie add-on, keeping every field in flows that the
 * screen reads and writes through this class. Both UI configurations load synchronously at
 * construction, and a store observer supplies connectivity and the warehouse picked for this
 * screen. Loading a warehouse's calendar fills the cake calendar, and on the add-on path the
 * cookie calendar too, then sets the Location and Cookies sections. Choosing a pick-up date clamps
 * both quantities against that date's remaining stock. placeCakeOrder sends the form through one
 * of two use-case paths chosen by a feature flag and publishes the result in orderState.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.ui

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.model.util.Response
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.navigation.NavigationAction
import com.eldalix.app.statemanagement.network.NetworkState
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.warehouse.warehousecakeorder.analytics.CakeOrderAnalytics
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeInformation
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderFormState
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderSelectedWarehouseModel
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderUIConfigResponse
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderDateTimeUseCase
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCase
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieInformation
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderUIConfigResponse
import com.eldalix.app.warehouse.warehousecookieorder.domain.usecase.CookieOrderUseCase
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import unnamed.CakeOrderUtil

/**
 * Holds no data layer of its own: configuration, calendars, time slots and order submission all
 * come from the injected use cases, and navigation is dispatched to the global store.
 */
@HiltViewModel
class CakeOrderViewModel @Inject constructor(
    private val dateTimeUserCase: CakeOrderDateTimeUseCase,
    private val cakeOrderUseCase: CakeOrderUseCase,
    private val cookiesOrderUseCase: CookieOrderUseCase,
    private val store: Store<GlobalAppState>,
    private val analytics: CakeOrderAnalytics
) : ViewModel() {

    /**
     * Id returned by the store when the observer is added; onCleared uses it to remove the
     * observer, and it stays null only if observeGlobalState never ran.
     */
    private var networkStateObserverId: Int? = null
    /**
     * Job of the most recent availability request, kept so the next warehouse load can cancel it.
     */
    private var availableDatesJob: Job? = null

    /**
     * Holds every form section; sections are written only through updateFormState, apart from the
     * email set by updateUserEmailAddress.
     */
    private val _cakeOrderFormState = MutableStateFlow(CakeOrderFormState())
    internal val cakeOrderFormState: StateFlow<CakeOrderFormState> = _cakeOrderFormState.asStateFlow()
    /**
     * Cake details sent with the order, changed by copy transforms from the screen, by
     * updateImageUrl and by handleCakeQuantity when a date is picked.
     */
    private val cakeInformationFormData = MutableStateFlow(CakeInformation())
    /**
     * Cookie add-on details, seeded from the first cookie design; its quantity is copied in from
     * the cookie quantity flow only when the order is placed.
     */
    private val cookieInformationFormData = MutableStateFlow(CookieInformation())
    fun getCakeInformationFormData() = cakeInformationFormData.value
    private val _cakeOrderUIConfiguration = MutableStateFlow(CakeOrderUIConfigResponse())
    internal val cakeOrderUIConfiguration = _cakeOrderUIConfiguration.asStateFlow()

    private val _cookieOrderUIConfiguration = MutableStateFlow(CookieOrderUIConfigResponse())
    internal val cookieOrderUIConfiguration = _cookieOrderUIConfiguration.asStateFlow()

    /**
     * Seeded from the store's current network state, so the value is right before the first
     * observer callback arrives.
     */
    private val _isInternetAvailable = MutableStateFlow(store.state.networkState.isConnectionAvailable)
    internal val isInternetAvailable = _isInternetAvailable.asStateFlow()

    /**
     * Idle until placeCakeOrder runs, then Loading, then Success with the response status or Error
     * with a message and code.
     */
    internal val _orderState = MutableStateFlow<UiState<String>>(UiState.Idle)
    internal val orderState: StateFlow<UiState<String>> = _orderState.asStateFlow()

    private val _selectedWarehouse = MutableStateFlow(CakeOrderSelectedWarehouseModel())
    /**
     * Exposes the backing flow under a read-only type; the value changes only when the store
     * reports a warehouse chosen for this screen.
     */
    internal val selectedWarehouse: StateFlow<CakeOrderSelectedWarehouseModel> = _selectedWarehouse
    private val _notes = MutableStateFlow("")
    internal val notes: StateFlow<String> = _notes.asStateFlow()
    /**
     * Quantities are kept as strings to match the text fields; the cake starts at one and cookies
     * at zero, so no add-on is ordered unless the user raises it.
     */
    private val _quantity = MutableStateFlow("1")
    internal val quantity: StateFlow<String> = _quantity.asStateFlow()
    private val _cookieQuantity = MutableStateFlow("0")
    internal val cookieQuantity = _cookieQuantity.asStateFlow()
    private val _showCookieQuantityError = MutableStateFlow(false)
    internal val showCookieQuantityError = _showCookieQuantityError.asStateFlow()
    private val _showQuantityError = MutableStateFlow(false)
    internal val showQuantityError = _showQuantityError.asStateFlow()
    /**
     * Cake availability calendar: Idle until a warehouse is loaded, then Loading, then Success or
     * Error.
     */
    internal val _calenderState = MutableStateFlow<UiState<List<AvailableDate>>>(UiState.Idle)
    internal val calenderState: StateFlow<UiState<List<AvailableDate>>> = _calenderState.asStateFlow()
    /**
     * Filled only on the add-on path by getNewCalenderAvailabilityDate; on the legacy path it
     * stays Idle.
     */
    private val _cookieCalenderState = MutableStateFlow<UiState<List<AvailableDate>>>(UiState.Idle)
    private val cookieCalenderState = _cookieCalenderState.asStateFlow()

    /**
     * Configs load before the observer starts; getCookieOrderUiConfig already sends a PickUpDate
     * section, so the date handlers first run while both calendars are still Idle.
     */
    init {
        getCakeOrderUiConfig()
        getCookieOrderUiConfig()
        observeGlobalState()
        updateUserEmailAddress()
    }

    /**
     * Recomputed on every call from the current pick-up date section and the configured timings;
     * nothing is cached.
     */
    fun getTimeSlots(): List<String> {
        return dateTimeUserCase.generateTimeSlots(
            cakeOrderFormState.value.pickUpDate,
            cakeOrderUIConfiguration.value.timings
        )
    }

    /**
     * Reads the configuration synchronously from the use case and replaces the whole value.
     */
    fun getCakeOrderUiConfig() {
        _cakeOrderUIConfiguration.value = cakeOrderUseCase.getCakeOrderUiConfiguration()
    }
    fun isCakeAddOnFeatureFlagEnabled() = cakeOrderUseCase.isCakeAddOnFeatureFlagEnabled()
    /**
     * Only the first cookie design is used; if its count is not blank it goes into the title, so
     * title "Tray" with count "12" becomes "Tray (12)". An empty design list leaves the cookie
     * details untouched.
     */
    fun getCookieOrderUiConfig() {
        _cookieOrderUIConfiguration.value = cookiesOrderUseCase.getCookieOrderUIConfig()
        if (cookieOrderUIConfiguration.value.designs.items.isNotEmpty()) {
            val cookieData = cookieOrderUIConfiguration.value.designs.items.first()
            val title = if (cookieData.cookieCount.isNotBlank()) {
                "${cookieData.title} (${cookieData.cookieCount})"
            } else {
                cookieData.title
            }
            // The lambda receives the CookieInformation despite its parameter name; a missing
            // image URL is stored as an empty string.
            updateCookieInformationField { cakeInformationFormData ->
                cakeInformationFormData.copy(
                    price = cookieData.price,
                    title = title,
                    imageUrl = cookieData.cookieImageUrl ?: "",
                    cookieTrayDetails = cookieData.cookieTrayDetails
                )
            }
        }
        // Resends the current pick-up date with the cookie disclaimer added; because it is a
        // PickUpDate section, this also clears the cookie error flag and re-clamps both
        // quantities.
        updateFormState(_cakeOrderFormState.value.pickUpDate.copy(disclaimer = cookiesOrderUseCase.getPickUpDateDisclaimer()))
    }

    /**
     * Returns the flow itself, not a snapshot, so callers must read or collect it.
     */
    fun isInternetAvailable() = isInternetAvailable

    /**
     * The observer sees every state change but acts on only two: connectivity updates, and
     * warehouse selections tagged "CAKE_ORDER_SCREEN". Selections made for other screens are
     * ignored.
     */
    private fun observeGlobalState() {
        networkStateObserverId = store.state.addObserver { state ->
            if (state is NetworkState) {
                this._isInternetAvailable.value = state.isConnectionAvailable
            }
            if (state is WarehouseDeliveryCodeSelectorState.SelectedWarehouse
                && state.isFrom == "CAKE_ORDER_SCREEN"
            ) {
                _selectedWarehouse.value = CakeOrderSelectedWarehouseModel(
                    warehouseID = state.warehouseId,
                    warehouseName = state.warehouseName,
                    warehouseAddress = state.warehouseAddress,
                )
            }
        }
    }

    /**
     * Does nothing for an empty id or "-1". Any other id must be a decimal integer, because toInt
     * runs inside the coroutine.
     */
    fun getAvailableDatesForWarehouse(warehouseId: String): Job = viewModelScope.launch {
        if (warehouseId.isNotEmpty() && warehouseId.toInt() != -1) {
            // A request still running for an earlier warehouse is cancelled, so its late answer
            // cannot overwrite this warehouse's calendar.
            availableDatesJob?.cancel()
            // Records this coroutine's own job so that a later call can cancel it.
            availableDatesJob = coroutineContext[Job]
            // Loading is set before the branch, so both paths start from the same state.
            _calenderState.value = UiState.Loading
            // The flag picks the combined cake-and-cookie calendar or the cake-only legacy
            // calendar.
            if (isCakeAddOnFeatureFlagEnabled()) {
                getNewCalenderAvailabilityDate(warehouseId)
            } else {
                getLegacyCalenderAvailabilityDate(warehouseId)
            }
        }
    }

    fun updateNotes(newNotes: String) {
        _notes.value = newNotes
    }

    /**
     * Parsing and limit checks are left to CakeOrderUtil, which is given one callback for the new
     * quantity text and one for the error flag.
     */
    fun updateQuantity(newQuantity: String, maxQuantity: Int) {
        CakeOrderUtil.updateQuantity(
            newQuantity, maxQuantity,
            { _quantity.value = it },
            { _showQuantityError.value = it }
        )
    }

    /**
     * Only all-digit input is kept: "12" is stored and "1a" is dropped. An empty string passes,
     * since all is true on empty input, so the field can be cleared. There is no upper-limit check
     * here, unlike the cake quantity.
     */
    fun updateCookieQuantity(newQuantity: String) {
        if (newQuantity.all { it.isDigit() }) {
            _cookieQuantity.value = newQuantity
        }
    }

    /**
     * Only clears the cookie error flag; the cookie quantity itself is left as it is.
     */
    fun resetCookieQuantity() {
        _showCookieQuantityError.value = false
    }

    /**
     * Uses update, so the transform is applied atomically to the latest value instead of a stale
     * copy.
     */
    fun updateCakeInformationField(field: (CakeInformation) -> CakeInformation) {
        cakeInformationFormData.update { field(it) }
    }

    fun updateCookieInformationField(field: (CookieInformation) -> CookieInformation) {
        cookieInformationFormData.update { field(it) }
    }

    /**
     * Each section subtype replaces its own field on the form; only PickUpDate has side effects
     * beyond the copy.
     */
    fun updateFormState(section: FormSectionState) {
        _cakeOrderFormState.update { currentForm ->
            when (section) {
                is FormSectionState.Location -> currentForm.copy(location = section)
                is FormSectionState.Size -> currentForm.copy(size = section)
                is FormSectionState.Flavor -> currentForm.copy(flavor = section)
                is FormSectionState.Design -> currentForm.copy(design = section)
                is FormSectionState.PickUpDate -> {
                    // An invalid date empties the cake calendar with an empty Success rather than
                    // an Error.
                    if (!section.isValid) {
                        _calenderState.value = UiState.Success(data = emptyList())
                    }
                    // The cookie quantity is resolved before the cake quantity, both against the
                    // calendars as they are now, then the new date is stored on the form.
                    resetCookieQuantity()
                    handleCookieQuantity(section.selectedDate, cookieCalenderState.value)
                    handleCakeQuantity(section.selectedDate, calenderState.value)
                    currentForm.copy(pickUpDate = section)
                }

                is FormSectionState.PickUpTime -> currentForm.copy(pickUpTime = section)
                is FormSectionState.PhoneNumber -> currentForm.copy(phoneNumber = section)
                is FormSectionState.PermissionPhone -> currentForm.copy(permissionGranted = section)
                is FormSectionState.IsPlaceOrderButtonClick -> {
                    currentForm.copy(isPlaceOrderButtonClick = section)
                }
                is FormSectionState.CustomDesignColorText -> currentForm.copy(customDesignColorText = section)
                is FormSectionState.Cookies -> currentForm.copy(cookies = section)
            }
        }
    }
    /**
     * Skipped for a null or empty date. Otherwise it takes the remaining count for that date,
     * clamps the quantity to it, and clears the error flag only when the value actually dropped.
     * The CakeInformation quantity is written either way.
     */
    private fun handleCakeQuantity(
        selectedDate: String?,
        calenderState: UiState<List<AvailableDate>>
    ) {
        selectedDate?.takeIf {
            it.isNotEmpty()
        }?.let { date ->
            val qty = cakeOrderUseCase.isCookieOrderingDateAndQuantityAvailable(date, calenderState)
            val updateQuantity: String = resolveQuantity(_quantity.value, qty)
            if (updateQuantity != _quantity.value) {
                _showQuantityError.value = false
                _quantity.value = updateQuantity
            }
            updateCakeInformationField {
                it.copy(quantity = updateQuantity)
            }
        }
    }
    /**
     * Unlike the cake handler, this runs even for a null or empty date. It stores the remaining
     * count on the Cookies section and shows the add-on only while that count is above zero, so a
     * count of 0 hides it.
     */
    private fun handleCookieQuantity(
        selectedDate: String?,
        calenderState: UiState<List<AvailableDate>>
    ) {
        val qty = cakeOrderUseCase.isCookieOrderingDateAndQuantityAvailable(selectedDate, calenderState)
        val updateQuantity: String = resolveQuantity(_cookieQuantity.value, qty)
        _cookieQuantity.value = updateQuantity
        updateFormState(
            _cakeOrderFormState.value.cookies.copy(
                remainingQauntity = qty,
                showCookieAddOn = qty > 0
            )
        )
    }

    /**
     * Clamps to the maximum: "5" with maximum 3 gives "3", and "2" with maximum 3 stays "2". Text
     * that does not parse counts as 0, so it is returned unchanged unless the maximum is negative.
     */
    private fun resolveQuantity(quantityString: String, maxQuantity: Int): String {
        val quantity = quantityString.toIntOrNull()
        return if (maxQuantity < (quantity ?: 0)) {
            "$maxQuantity"
        } else {
            quantityString
        }
    }

    /**
     * These public getters return the same flows as the internal properties, for callers outside
     * the module.
     */
    fun getCakeOrderFormState(): StateFlow<CakeOrderFormState> {
        return cakeOrderFormState
    }

    fun getCakeOrderUIConfiguration(): StateFlow<CakeOrderUIConfigResponse> = cakeOrderUIConfiguration

    fun getCookieOrderUIConfiguration(): StateFlow<CookieOrderUIConfigResponse> = cookieOrderUIConfiguration

    fun getOrderState(): StateFlow<UiState<String>> = orderState
    fun getCalenderState(): StateFlow<UiState<List<AvailableDate>>> {
        return calenderState
    }

    fun getCookieCalenderState(): StateFlow<UiState<List<AvailableDate>>> {
        return cookieCalenderState
    }

    fun getSelectedWarehouse(): StateFlow<CakeOrderSelectedWarehouseModel> {
        return selectedWarehouse
    }

    fun getNotes(): StateFlow<String> {
        return notes
    }

    fun getQuantity(): StateFlow<String> {
        return quantity
    }

    fun getCookieQuantity(): StateFlow<String> {
        return cookieQuantity
    }

    fun getShowCookieQuantityError(): StateFlow<Boolean> {
        return showCookieQuantityError
    }

    fun getShowQuantityError(): StateFlow<Boolean> {
        return showQuantityError
    }

    /**
     * Passes the Activity to the use case; the view model keeps no reference of its own.
     */
    fun setActivity(activity: Activity) {
        cakeOrderUseCase.setActivity(activity)
    }

    /**
     * Picks the design whose code matches the selected design option, then one of four images by
     * shape and the black flag: circle and black gives cirImage, rectangle and not black gives
     * rectChocolateImage. No matching design, or a missing image, stores an empty string.
     */
    fun updateImageUrl(
        cakeScreenConfiguration: CakeOrderUIConfigResponse,
        cakeOrderFormState: CakeOrderFormState,
        isCircle: Boolean,
        black: Boolean
    ) {
        val item = cakeScreenConfiguration.designs.items.firstOrNull {
            cakeOrderFormState.design.selectedOption == it.code
        }
        val selectedImageUrl = if (isCircle && black) {
            item?.cirImage
        } else if (isCircle && !black) {
            item?.cirChocolateImage
        } else if (!isCircle && black) {
            item?.rectImage
        } else {
            item?.rectChocolateImage
        }
        updateCakeInformationField {
            it.copy(
                imageUrl = selectedImageUrl ?: ""
            )
        }
    }

    /**
     * Uses the same CakeOrderUtil rules as the cookie methods below; only the target flows differ.
     */
    fun incrementQuantity(maxQuantity: Int) {
        CakeOrderUtil.incrementQuantity(
            _quantity.value ?: "1", maxQuantity,
            { _quantity.value = it },
            { _showQuantityError.value = it }
        )
    }

    fun decrementQuantity(minQuantity: Int) {
        CakeOrderUtil.decrementQuantity(
            _quantity.value ?: "1", minQuantity,
            { _quantity.value = it },
            { _showQuantityError.value = it }
        )
    }

    /**
     * The "1" fallback applies to the cookie quantity too, although it starts at "0".
     */
    fun incrementCookiesQuantity(maxQuantity: Int) {
        CakeOrderUtil.incrementQuantity(
            _cookieQuantity.value ?: "1", maxQuantity,
            { _cookieQuantity.value = it },
            { _showCookieQuantityError.value = it }
        )
    }

    fun decrementCookiesQuantity(minQuantity: Int) {
        CakeOrderUtil.decrementQuantity(
            _cookieQuantity.value ?: "1", minQuantity,
            { _cookieQuantity.value = it },
            { _showCookieQuantityError.value = it }
        )
    }

    /**
     * Navigation is a route string dispatched to the store; the view model does not navigate
     * directly.
     */
    fun refreshWarehouseCakeSelection() {
        store.dispatch(NavigationAction.NavigateTo("refresh_cake_selection"))
    }

    /**
     * The click event is reported before the navigation is dispatched.
     */
    fun openWarehouseSelector() {
        analytics.reportWarehouseCakeOrderChangeWarehouseClickEvent()
        store.dispatch(NavigationAction.NavigateTo("cake_order_to_change_warehouse"))
    }

    /**
     * True only when at least one date is marked available; an empty list gives false.
     */
    fun isAnyDateAvailable(dates: List<AvailableDate>): Boolean {
        return if (dates.isEmpty()) {
            false
        } else {
            dates.any { it.available }
        }
    }

    /**
     * Collects every emission of the cake-only calendar. On success the location is valid only if
     * some date is available. On errors the location stays valid but isApiError is set, so an API
     * failure is kept apart from a warehouse that has no dates.
     */
    internal suspend fun getLegacyCalenderAvailabilityDate(warehouseId: String) {
        dateTimeUserCase.getCalenderAvailabilityForCakeOrder(warehouseId.toInt()).collect { response ->
            when (response) {
                is Response.Loading -> {}
                is Response.Success -> {
                    _calenderState.value = UiState.Success(response.data)
                    // Inside apply, this is the Boolean availability result, used for both isValid
                    // and locationStatus.
                    isAnyDateAvailable(response.data).apply {
                        updateFormState(
                            FormSectionState.Location(
                                isValid = this,
                                locationStatus = this,
                                isApiError = false
                            )
                        )
                    }
                }

                is Response.Error -> {
                    // The response code is normalised first, so for example a 502 is stored as
                    // 500.
                    val errorCode = checkIsNoServiceResponseCode(response.code)
                    _calenderState.value = UiState.Error(response.message ?: "", code = errorCode)
                    updateFormState(
                        FormSectionState.Location(
                            isValid = true,
                            locationStatus = true,
                            isApiError = true
                        )
                    )
                }

                is Response.Exception -> {
                    // Exceptions carry no HTTP code, so they are always reported as 403, with a
                    // fallback message when the exception has none.
                    _calenderState.value = UiState.Error(response.e.message ?: "Something Went Wrong", code = 403)
                    updateFormState(
                        FormSectionState.Location(
                            isValid = true,
                            locationStatus = true,
                            isApiError = true
                        )
                    )
                }
            }
        }
    }

    /**
     * collectLatest cancels handling of an older emission when a newer one arrives. Each success
     * is split into separate cake and cookie calendars, and each sets its own availability flags.
     */
    internal suspend fun getNewCalenderAvailabilityDate(warehouseId: String) {
        dateTimeUserCase.getCalenderAvailabilityForCake(warehouseId.toInt()).collectLatest { response ->
            when (response) {
                is Response.Loading -> {}
                is Response.Success -> {
                    val cookiesCalenderData = dateTimeUserCase.getCookiesCalenderData(response.data)
                    val cakeCalenderData = dateTimeUserCase.getCakeCalenderData(response.data)

                    _calenderState.value = UiState.Success(cakeCalenderData)
                    val anyDateAvailable = isAnyDateAvailable(cakeCalenderData)
                    updateFormState(
                        FormSectionState.Location(
                            isValid = anyDateAvailable,
                            locationStatus = anyDateAvailable,
                            isApiError = false
                        )
                    )

                    // The cookie calendar is published after the Location section, and the Cookies
                    // section gets both flags so the screen can tell cake availability and cookie
                    // availability apart.
                    _cookieCalenderState.value = UiState.Success(cookiesCalenderData)
                    val anyCookieDateAvailable = isAnyDateAvailable(cookiesCalenderData)
                    updateFormState(
                        FormSectionState.Cookies(
                            isCakeOrderAvailable = anyDateAvailable,
                            isCookieOrderAvailable = anyCookieDateAvailable,
                        )
                    )

                    // Both error flags are cleared after a reload, but quantities are re-clamped
                    // only when a date is picked.
                    resetCookieQuantity()
                    _showQuantityError.value = false
                }

                is Response.Error -> {
                    val errorCode = checkIsNoServiceResponseCode(response.code)
                    _calenderState.value = UiState.Error(response.message ?: "", code = errorCode)
                    updateFormState(FormSectionState.Location(isValid = true, locationStatus = true, isApiError = true))
                    // On failure the add-on is marked unavailable for both cake and cookies, while
                    // Location reports an API error instead of an unavailable warehouse.
                    updateFormState(FormSectionState.Cookies(isCakeOrderAvailable = false, isCookieOrderAvailable = false))
                }
                is Response.Exception -> {
                    _calenderState.value = UiState.Error(response.e.message ?: "Something Went Wrong", code = 403)
                    updateFormState(FormSectionState.Location(isValid = true, locationStatus = true, isApiError = true))
                    updateFormState(FormSectionState.Cookies(isCakeOrderAvailable = false, isCookieOrderAvailable = false))
                }
            }
        }
    }

    /**
     * Removes the store observer so that callbacks stop reaching a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        networkStateObserverId?.let { store.state.removeObserver(it) }
    }

    // Server-side failures map to 500, a missing code maps to 403.
    private fun checkIsNoServiceResponseCode(responseCode: Int?): Int {
        // Examples: 502, 503, 504 and an explicit 403 all become 500; a 404 passes through as 404;
        // null becomes 403.
        val invalidResponseCodeList = listOf(
            HttpURLConnection.HTTP_INTERNAL_ERROR,
            HttpURLConnection.HTTP_BAD_GATEWAY,
            HttpURLConnection.HTTP_UNAVAILABLE,
            HttpURLConnection.HTTP_GATEWAY_TIMEOUT,
            HttpURLConnection.HTTP_FORBIDDEN
        )
        return if (invalidResponseCodeList.contains(responseCode)) {
            HttpURLConnection.HTTP_INTERNAL_ERROR
        } else if (responseCode != null) {
            responseCode
        } else {
            HttpURLConnection.HTTP_FORBIDDEN
        }
    }

    /**
     * A null warehouse id is sent as 0. With the flag off, the legacy order carries the membership
     * data; with the flag on, cake and cookie details are sent together and the membership data is
     * not used. Any Exception becomes a generic "Error" with code 0.
     */
    fun placeCakeOrder(
        warehouseId: Int?,
        membershipData: SharedMembershipData
    ) = viewModelScope.launch {
        _orderState.value = UiState.Loading
        if (!isCakeAddOnFeatureFlagEnabled()) {
            cakeOrderUseCase.placeCakeOrder(
                cakeOrderFormState.value,
                getCakeInformationFormData(),
                warehouseId ?: 0,
                membershipData
            ).collectLatest { response ->
                when (response) {
                    is Response.Loading -> {}
                    is Response.Success -> _orderState.value =
                        UiState.Success(response.data.status)

                    is Response.Error -> _orderState.value =
                        UiState.Error(response.message ?: "", code = response.code ?: 0)

                    is Response.Exception -> _orderState.value = UiState.Error("Error", code = 0)
                }
            }
        } else {
            // The cookie quantity lives in its own flow, so it is copied into the cookie details
            // just before submitting.
            updateCookieInformationField {
                it.copy(quantity = _cookieQuantity.value)
            }
            cakeOrderUseCase.placeWarehouseCakeOrder(
                cakeOrderFormState.value,
                getCakeInformationFormData(),
                cookieInformationFormData.value,
                warehouseId ?: 0
            ).collectLatest { response ->
                when (response) {
                    is Response.Loading -> {}
                    is Response.Success -> _orderState.value =
                        UiState.Success(response.data.status)

                    is Response.Error -> _orderState.value =
                        UiState.Error(response.message ?: "", code = response.code ?: 0)

                    is Response.Exception -> _orderState.value = UiState.Error("Error", code = 0)
                }
            }
        }
    }

    // Analytics
    fun reportWarehouseCakeOrderPageLoadEvent() {
        analytics.reportWarehouseCakeOrderPageLoadEvent()
    }

    fun reportWarehouseOrderCookieTrayButtonClickOnCakeOrderFormEvent() {
        analytics.reportWarehouseOrderCookieTrayButtonClickOnCakeOrderFormEvent()
    }

    fun reportWarehouseCakeOrderPickUpLocationApiFailureErrorEvent() {
        analytics.reportWarehouseCakeOrderPickUpLocationApiFailureErrorEvent()
    }

    fun reportWarehouseCakeOrderPickUpLocationAvailabilityErrorEvent() {
        analytics.reportWarehouseCakeOrderPickUpLocationAvailabilityErrorEvent()
    }

    /**
     * With the flag on, size and flavor are reported by code, the design by title, plus whether
     * cookies were added and the cake quantity; with the flag off, all three are reported by
     * title. A selection with no match is reported as an empty string.
     */
    fun reportWarehouseCakeOrderPlaceOrderButtonClick(cakeOrderFormState: CakeOrderFormState, imgSource: Int) {
        if (isCakeAddOnFeatureFlagEnabled()) {
            // Text that does not parse, and "0", both count as no cookies added.
            val cookieQuantity = _cookieQuantity.value?.toIntOrNull()
            analytics.reportCookieAddOnWarehouseCakeOrderPlaceOrderButtonClick(
                cakeOrderUIConfiguration.value.cakeSize.items
                    .firstOrNull { it.code == cakeOrderFormState.size.selectedOption }?.code
                    ?: "",
                cakeOrderUIConfiguration.value.flavors.items
                    .firstOrNull { it.code == cakeOrderFormState.flavor.selectedOption }?.code
                    ?: "",
                cakeOrderUIConfiguration.value.designs.items
                    .firstOrNull { it.code == cakeOrderFormState.design.selectedOption }?.title
                    ?: "",
                cakeInformationFormData.value.writing,
                cakeInformationFormData.value.writingColor,
                cakeInformationFormData.value.notes,
                (cookieQuantity != null && cookieQuantity > 0),
                cakeInformationFormData.value.quantity,
                imgSource,
            )
        } else {
            analytics.reportWarehouseCakeOrderPlaceOrderButtonClick(
                cakeOrderUIConfiguration.value.cakeSize.items
                    .firstOrNull { it.code == cakeOrderFormState.size.selectedOption }?.title
                    ?: "",
                cakeOrderUIConfiguration.value.flavors.items
                    .firstOrNull { it.code == cakeOrderFormState.flavor.selectedOption }?.title
                    ?: "",
                cakeOrderUIConfiguration.value.designs.items
                    .firstOrNull { it.code == cakeOrderFormState.design.selectedOption }?.title
                    ?: "",
                cakeInformationFormData.value.writing,
                cakeInformationFormData.value.writingColor,
                cakeInformationFormData.value.notes,
                imgSource,
            )
        }
    }

    fun reportWarehouseCakeOrderConfirmationPageLoadEvent() {
        analytics.reportWarehouseCakeOrderConfirmationPageLoadEvent()
    }

    fun reportWarehouseCakeOrderPlaceOrderFailureButtonEvent() {
        analytics.reportWarehouseCakeOrderPlaceOrderFailureButtonEvent()
    }

    fun reportWarehouseCakeOrdersOrderAnotherClickEvent() {
        analytics.reportWarehouseCakeOrdersOrderAnotherClickEvent()
    }

    fun reportWarehouseCakeOrdersBackToWarehouseToolsClickEvent() {
        analytics.reportWarehouseCakeOrdersBackToWarehouseToolsClickEvent()
    }

    fun reportWarehouseCakeOrdersQuantityErrorClickEvent() {
        analytics.reportWarehouseCakeOrdersQuantityErrorClickEvent()
    }

    /**
     * Fetches the email from the use case inside the update, so only the email changes and every
     * other form section is kept.
     */
    fun updateUserEmailAddress() = viewModelScope.launch {
        _cakeOrderFormState.update { form ->
            form.copy(emailAddress = cakeOrderUseCase.getUserEmailAddress())
        }
    }
}
