/*
 * Keeps the state of a cake-order form and sends its order for the chosen warehouse. Each form
 * section, the cake details, the screen configuration, the connection flag, the order result,
 * notes, quantity and the pick-up calendar live in their own flows. The init block loads the
 * configuration, registers an observer on the global store's network state and starts the e-mail
 * lookup; onCleared removes that observer again. The calendar request for a warehouse writes its
 * outcome into the Location section of the form, and placing an order reads the form once and
 * feeds the use case's responses into orderState. The analytics helpers turn the selected option
 * codes back into titles from the loaded configuration.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.network.NetworkState
import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.cakeorder.analytics.CakeOrderAnalytics
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeInformation
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderFormState
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderUIConfigResponse
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderDateTimeUseCase
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CakeOrderUtil

@HiltViewModel
class CakeOrderViewModel @Inject constructor(
    internal val dateTimeUserCase: CakeOrderDateTimeUseCase,
    private val cakeOrderUseCase: CakeOrderUseCase,
    private val store: Store<GlobalAppState>,
    private val analytics: CakeOrderAnalytics,
    private val sharedMembershipService: SharedMembershipService
) : ViewModel() {

    /**
     * Set by observeNetworkState and used by onCleared to remove the same observer from the store;
     * stays null until registration runs.
     */
    private var networkStateObserverId: Int? = null
    /**
     * The coroutine of the most recent calendar request, kept so the next call to
     * getAvailableDatesForWarehouse can cancel it.
     */
    private var availableDatesJob: Job? = null

    //Design
    private val _isCustomDesignSelected = mutableStateOf(false)
    /**
     * Points to the same MutableState object as _isCustomDesignSelected, not a copy, so a write
     * through either name is seen through both.
     */
    private var isCustomDesignSelected = _isCustomDesignSelected

    /**
     * Stays empty until the coroutine started by updateUserEmailAddress has returned the address.
     */
    private val _userEmailAddress = MutableStateFlow("")
    val userEmailAddress: StateFlow<String> = _userEmailAddress.asStateFlow()

    // State Holders for Cake Order Form
    private val _cakeOrderFormState = MutableStateFlow(CakeOrderFormState())
    val cakeOrderFormState = _cakeOrderFormState.asStateFlow()

    /**
     * Has no public flow; the screen reads it through getCakeInformationFormData and changes it
     * only through updateCakeInformationField.
     */
    private val _cakeInformationFormData = MutableStateFlow(CakeInformation())

    private val _cakeOrderConfiguration = MutableStateFlow(CakeOrderUIConfigResponse())
    val cakeOrderConfiguration = _cakeOrderConfiguration.asStateFlow()

    // Internet Status Monitor
    private val _isInternetAvailable = MutableStateFlow(store.getState().getNetworkState().isConnectionAvailable)
    /**
     * Starts from the store's network state at construction time; later changes arrive through the
     * observer registered in observeNetworkState.
     */
    val isInternetAvailable = _isInternetAvailable.asStateFlow()

    // State Holder for Place Order
    private val _orderState = MutableStateFlow<UiState<String>>(UiState.Idle)
    val orderState = _orderState.asStateFlow()

    // Notes State
    private val _notes = MutableStateFlow("")
    val notes = _notes.asStateFlow()

    //Quantity StateHolder
    private val _quantity = MutableStateFlow("1")
    /**
     * Held as text starting at "1"; all three quantity methods hand the real checks to
     * CakeOrderUtil, which reports back through callbacks into this flow and _showQuantityError.
     */
    val quantity = _quantity.asStateFlow()

    private val _showQuantityError = MutableStateFlow(false)
    val showQuantityError = _showQuantityError.asStateFlow()

    //Calendar State Holder
    private val _calenderState = MutableStateFlow<UiState<List<AvailableDate>>>(UiState.Idle)
    val calenderState = _calenderState.asStateFlow()

    /**
     * The configuration is loaded synchronously before anything else, while the e-mail lookup is
     * only launched here and finishes later.
     */
    init {
        getCakeOrderUiConfig()
        observeNetworkState()
        updateUserEmailAddress()
    }

    fun getCakeInformationFormData(): CakeInformation {
        return _cakeInformationFormData.value
    }

    private fun observeNetworkState() {
        // The observer is called with any State from the store; only NetworkState updates change
        // the connection flag.
        networkStateObserverId = store.getState().addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                if (state is NetworkState) {
                    _isInternetAvailable.value = state.isConnectionAvailable
                }
            }
        })
    }

    fun getCakeOrderUiConfig() {
        // Replaces the whole configuration; its timings feed getTimeSlots and its item lists feed
        // the analytics title lookups.
        _cakeOrderConfiguration.value = cakeOrderUseCase.getCakeOrderUiConfiguration()
    }

    fun decrementQuantity(maxQuantity: Int) {
        CakeOrderUtil.decrementQuantity(
            currentQuantity = _quantity.value ?: "1",
            maxQuantity = maxQuantity,
            onQuantityUpdate = { newQuantity ->
                _quantity.value = newQuantity
            },
            onErrorUpdate = { error ->
                _showQuantityError.value = error
            }
        )
    }

    fun incrementQuantity(maxQuantity: Int) {
        CakeOrderUtil.incrementQuantity(
            currentQuantity = _quantity.value ?: "1",
            maxQuantity = maxQuantity,
            onQuantityUpdate = { newQuantity ->
                _quantity.value = newQuantity
            },
            onErrorUpdate = { error ->
                _showQuantityError.value = error
            }
        )

    }

    /**
     * Unlike the increment and decrement methods, the candidate value comes from the caller rather
     * than from the current quantity.
     */
    fun updateQuantity(newQuantity: String, maxQuantity: Int) {
        CakeOrderUtil.updateQuantity(
            newQuantity = newQuantity,
            maxQuantity = maxQuantity,
            onQuantityUpdate = { quantity ->
                _quantity.value = quantity
            },
            onErrorUpdate = { error ->
                _showQuantityError.value = error
            }
        )
    }

    // Places the order for the signed-in member (SharedMembershipService's data)
    fun placeCakeOrder(warehouseId: Int?): Job =
        placeCakeOrder(warehouseId, sharedMembershipService.membershipData.value)

    // Place Cake Order
    fun placeCakeOrder(warehouseId: Int?, membershipData: SharedMembershipData): Job {
        return viewModelScope.launch {
            // Loading is set before the use case runs, so the screen shows it at once; the use
            // case's own Response.Loading is therefore ignored.
            _orderState.value = UiState.Loading

            // Form, cake information and email are read once at launch; edits made after this
            // point are not part of this order. A null warehouse ID is sent as 0. The live use case
            // reads the e-mail address itself and takes the member's data in its place.
            cakeOrderUseCase.placeCakeOrder(
                cakeOrderFormState.value,
                getCakeInformationFormData(),
                warehouseId ?: 0,
                membershipData
            ).collectLatest { response ->
                when (response) {
                    is Response.Loading -> {}
                    is Response.Success -> {
                        // The order result exposed to the screen is only the status string from
                        // the response data.
                        _orderState.value = UiState.Success(response.data.status)
                    }

                    is Response.Error -> {
                        // A missing message becomes "" and a missing code becomes 0.
                        _orderState.value = UiState.Error(
                            message = response.message ?: "",
                            code = response.code ?: 0
                        )
                    }

                    is Response.Exception -> {
                        // The exception is dropped; the screen always sees the fixed message
                        // "Error" with code 0.
                        _orderState.value = UiState.Error("Error", 0)
                    }
                }
            }
        }
    }

    //Get Available dates configuration
    fun getAvailableDatesForWarehouse(warehouseId: String): Job {
        return viewModelScope.launch {

            // An empty ID or "-1" returns without touching the calendar or the form.
            if (warehouseId.isNullOrEmpty() || warehouseId.toInt() == -1) return@launch

            // A request still running for an earlier warehouse is cancelled, so its late answer
            // cannot overwrite this warehouse's calendar.
            availableDatesJob?.cancel()
            // coroutineContext[Job] is this launched coroutine's own job; it is stored only after
            // the earlier one is cancelled, so the next call cancels this one.
            availableDatesJob = coroutineContext[Job]
            _calenderState.value = UiState.Loading
            dateTimeUserCase.getCalenderAvailabilityForCakeOrder(warehouseId.toInt()).collect {
                when (it) {
                    is Response.Loading -> {}
                    is Response.Success -> {
                        _calenderState.value = UiState.Success(it.data)
                        // The Location section is valid and its status true only if at least one
                        // date is available; for example, three dates that are all unavailable
                        // give Location(false, false, false).
                        val isAvailable = isAnyDateAvailable(it.data)
                        updateFormState(
                            FormSectionState.Location(
                                isAvailable,
                                isAvailable,
                                false
                            )
                        )
                    }

                    is Response.Error -> {
                        // The code goes through checkIsNoServiceResponseCode, so 502 is shown as
                        // 500, 404 stays 404 and a missing code becomes 403; the Location section
                        // is still marked valid, with isApiError set.
                        _calenderState.value = UiState.Error(it.message ?: "", checkIsNoServiceResponseCode(it.code))
                        //Update Location
                        updateFormState(
                            FormSectionState.Location(
                                true,
                                locationStatus = true,
                                isApiError = true
                            )
                        )

                    }

                    is Response.Exception -> {
                        // An exception always reaches the calendar as code 403, with the
                        // exception's message or a fixed fallback text.
                        _calenderState.value =
                            UiState.Error(message = it.e.message ?: "Something Went Wrong", code = 403)
                        updateFormState(
                            FormSectionState.Location(
                                true,
                                locationStatus = true,
                                isApiError = true
                            )
                        )
                    }
                }
            }
        }
    }

    //Get Time slots
    fun getTimeSlots(): List<String> {
        // Computed anew on each call from the current pick-up date section and the configured
        // timings; nothing is cached.
        return dateTimeUserCase.generateTimeSlots(
            _cakeOrderFormState.value.pickUpDate,
            _cakeOrderConfiguration.value.timings
        )
    }

    // Update a specific field
    fun updateFormState(section: FormSectionState) {
        // update swaps in a copy of the form with only the section that matches the given type
        // replaced, leaving every other section as it was.
        _cakeOrderFormState.update { current ->
            when (section) {
                is FormSectionState.Location -> current.copy(location = section)
                is FormSectionState.Size -> current.copy(size = section)
                is FormSectionState.Flavor -> current.copy(flavor = section)
                is FormSectionState.Design -> current.copy(design = section)
                is FormSectionState.PickUpDate -> {
                    // This write to the calendar runs inside the update lambda; update can run the
                    // lambda again if the form changes at the same moment, which only repeats the
                    // same empty-list write.
                    if (section.isValid.not()) {
                        _calenderState.value = UiState.Success(emptyList())
                    }
                    current.copy(pickUpDate = section)
                }

                is FormSectionState.PickUpTime -> current.copy(pickUpTime = section)
                is FormSectionState.PhoneNumber -> current.copy(phoneNumber = section)
                is FormSectionState.PermissionPhone -> current.copy(permissionGranted = section)
                is FormSectionState.IsPlaceOrderButtonClick -> current.copy(isPlaceOrderButtonClick = section)
                is FormSectionState.CustomDesignColorText -> current.copy(
                    customDesignColorText = section
                )
                // The older cake form has no cookie add-on section.
                is FormSectionState.Cookies -> current

            }
        }
    }

    // Server-side failure codes are all reported as 500; a missing code becomes 403
    private fun checkIsNoServiceResponseCode(responseCode: Int?): Int {
        val noServiceResponseCode: List<Int> = listOf(
            500,
            502,
            503,
            504,
            403
        )
        // The elvis operator binds only to the else branch: contains(null) is false, so null falls
        // through to 403, while 403 itself is in the list and becomes 500.
        return if (noServiceResponseCode.contains(responseCode)) 500 else responseCode
            ?: 403
    }

    /**
     * The caller passes a function from the current cake information to the new one, and update
     * applies it to the value held at that moment.
     */
    fun updateCakeInformationField(field: (CakeInformation) -> CakeInformation) {
        _cakeInformationFormData.update { current ->
            field(current)
        }
    }

    // Update Notes
    fun updateNotes(newNotes: String) {
        _notes.value = newNotes
    }

    // Check If Available Dates Are Valid
    fun isAnyDateAvailable(dates: List<AvailableDate>): Boolean =
        dates.any { it.available }

    override fun onCleared() {
        super.onCleared()
        // Without this removal the store would keep the observer, and through it this ViewModel,
        // alive after the screen is gone.
        networkStateObserverId?.let { store.getState().removeObserver(it) }
    }

    fun updateUserEmailAddress(): Job {
        return viewModelScope.launch {
            // getUserEmailAddress suspends; its result replaces the empty starting value once it
            // returns.
            _userEmailAddress.value = cakeOrderUseCase.getUserEmailAddress()
        }
    }

    /**
     * The report methods pass straight through to CakeOrderAnalytics without reading or changing
     * any state here.
     */
    fun reportWarehouseCakeOrderPageLoadEvent() =
        analytics.reportWarehouseCakeOrderPageLoadEvent()

    fun reportWarehouseCakeOrderConfirmationPageLoadEvent() =
        analytics.reportWarehouseCakeOrderConfirmationPageLoadEvent()

    fun reportWarehouseCakeOrdersOrderAnotherClickEvent() =
        analytics.reportWarehouseCakeOrdersOrderAnotherClickEvent()

    fun reportWarehouseCakeOrdersBackToWarehouseToolsClickEvent() =
        analytics.reportWarehouseCakeOrdersBackToWarehouseToolsClickEvent()

    fun reportWarehouseCakeOrderPlaceOrderButtonClick(
        cakeOrderFormState: CakeOrderFormState,
        selectedWarehouseID: Int
    ) {

        // Each selected option code is matched against the configuration's items by code; a size
        // or flavor with no match is reported as an empty title.
        val cakeSize: String = cakeOrderConfiguration.value.cakeSize.items
            .firstOrNull { it.code == cakeOrderFormState.size.selectedOption }
            ?.title.orEmpty()

        val cakeFlavor: String = cakeOrderConfiguration.value.flavors.items
            .firstOrNull { it.code == cakeOrderFormState.flavor.selectedOption }
            ?.title.orEmpty()

        // Kept nullable here, but orEmpty at the call below gives the same empty title when no
        // design matches.
        val cakeDesign: String? = cakeOrderConfiguration.value.designs.items
            .firstOrNull { it.code == cakeOrderFormState.design.selectedOption }
            ?.title

        // The cake message and custom colour text come from the cake information as it is at the
        // moment of the click.
        analytics.reportWarehouseCakeOrderPlaceOrderButtonClick(
            cakeTitle = cakeSize,
            flavorTitle = cakeFlavor,
            designTitle = cakeDesign.orEmpty(),
            cakeMessage = _cakeInformationFormData.value.writing,
            customColorTextWriting = _cakeInformationFormData.value.customColorTextWriting,
            selectedWarehouseID = selectedWarehouseID
        )
    }

    fun reportWarehouseCakeOrderPlaceOrderFailureButtonEvent() =
        analytics.reportWarehouseCakeOrderPlaceOrderFailureButtonEvent()

}
