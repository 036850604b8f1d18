/*
 * Declares the cookie ordering screen's contract: one immutable state type, the events the screen
 * can send in, the effects it can receive, and the page status. Events carry user input such as
 * quantity text, form sections, warehouse choice and phone number. Effects carry navigation with
 * the user's email, a no-internet dialog and scrolls to error fields, while the state holds load
 * states, form data and warehouse data. Sealed interfaces make `when` over events, effects and
 * page status exhaustive.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.ui

import androidx.compose.runtime.Immutable
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieFormSectionState
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieInformation
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieItems
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderFormState
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderUIConfigResponse
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState

interface CookiesOrderingContract {
    /**
     * Every property is a val with a default, so CookiesOrderingPageState() alone is the starting
     * screen: Loading page, quantity "1", warehouse id "-1", no error field and every UiState
     * Idle.
     */
    @Immutable
    data class CookiesOrderingPageState(
        val pageState: PageState = PageState.Loading,
        val userEmailAddress: String = "",
        val cookiesOrderFormState: CookieOrderFormState = CookieOrderFormState(),
        val cookieInformation: CookieInformation = CookieInformation(),
        val cookieOrderConfiguration: CookieOrderUIConfigResponse = CookieOrderUIConfigResponse(),
        val isInternetAvailable: Boolean = false,
        val orderState: UiState<String> = UiState.Idle,
        val quantity: String = "1",
        val showQuantityError: Boolean = false,
        val maxQuantityForCurrentItem: Int = 0,
        val calendarLoadingState: UiState<List<AvailableDate>> = UiState.Idle,
        val placeOrderLoadingState: UiState<String> = UiState.Idle,
        val selectedWarehouseId: String = "-1",
        val scrollToErrorField: ErrorField? = null,
        val availableDates: List<AvailableDate> = emptyList(),
        val availableTimeSlots: List<String> = emptyList(),
        val selectedWarehouseAddress: WarehouseAddress? = null,
        val pickUpDateDisclaimer: String = "",
        val phoneConsentText: String = "",
    )

    /**
     * Used both in state (scrollToErrorField) and in the ScrollToSpecificErrorField effect, so
     * adding a case affects both.
     */
    enum class ErrorField {
        SCHEDULER,
        PHONE_NUMBER,
    }

    sealed interface Event {
        object LoadInitialData : Event
        /**
         * Sending ReportPageLoad() without an argument reports the name "CookieOrderPage".
         */
        data class ReportPageLoad(
            val pageName: String = "CookieOrderPage",
        ) : Event

        data class UpdateCookieDetails(
            val cookieItems: CookieItems,
        ) : Event
        data class UpdateFormField(val section: CookieFormSectionState) : Event
        object PlaceOrderClicked : Event
        object IncrementQuantity : Event
        object DecrementQuantity : Event
        /**
         * Carries raw text, matching the String quantity in state, while Increment and Decrement
         * carry nothing.
         */
        data class QuantityChanged(val newQuantity: String) : Event
        /**
         * Carries a function from the old CookieInformation to the new one rather than a value;
         * lambdas do not override equals, so two such events compare equal only when they hold the
         * same function instance.
         */
        data class UpdateCookieInformation(val transform: (CookieInformation) -> CookieInformation) : Event
        data class SetInitialCookiesOrderWarehouseData(
            val initialSelectedWarehouse: WarehouseModel,
        ) : Event
        /**
         * Identifies the warehouse by id string, whereas SelectWarehouse carries a whole
         * WarehouseAddress.
         */
        data class WarehouseSelected(val warehouseId: String) : Event
        data class SelectWarehouse(val warehouse: WarehouseAddress) : Event
        data class UpdatePhoneNumber(
            val number: String,
        ) : Event
    }

    sealed interface Effect {
        data class NavigateToConfirmation(
            val userEmail: String,
        ) : Effect

        object ShowNoInternetDialog : Effect
        object ScrollToPlaceOrderError : Effect
        /**
         * isPhoneNumberInvalid defaults to false, so only senders that pass true set it.
         */
        data class ScrollToSpecificErrorField(
            val field: ErrorField,
            val isPhoneNumberInvalid: Boolean = false,
        ) : Effect
    }

    sealed interface PageState {
        object Loading : PageState
        object Success : PageState
        object Error : PageState
    }
}
