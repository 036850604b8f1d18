/*
 * Holds the app-wide state values and tells observers when one changes. Each value lives in a
 * private constructor field with a default, and a public property with a matching type reads that
 * field. Most of these properties also have a setter that stores the new value and then passes it
 * to notifyObservers, which comes from BaseAppState. The exceptions are
 * passwordAuthenticationState, which has no setter; resetPasskeyCreationReminderState, which
 * writes its field directly; and the native PDP flag, which is published as a StateFlow instead of
 * through notifyObservers.
 */
package com.eldalix.app.statemanagement

import com.eldalix.app.core.statemanagement.state.BaseAppState
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.statemanagement.digitalcard.ShowState
import com.eldalix.app.statemanagement.homewarehouse.HomeWarehouseCoordinatesChange
import com.eldalix.app.statemanagement.homewarehouse.HomeWarehouseState
import com.eldalix.app.statemanagement.inbox.InboxState
import com.eldalix.app.statemanagement.inbox.InboxUnReadState
import com.eldalix.app.statemanagement.inbox.ShowInboxUnReadState
import com.eldalix.app.statemanagement.locale.LocaleState
import com.eldalix.app.statemanagement.login.CheckLoginState
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.statemanagement.navigation.NavigationState
import com.eldalix.app.statemanagement.network.NetworkState
import com.eldalix.app.statemanagement.passkey.PasskeyState
import com.eldalix.app.statemanagement.pharmacy.PharmacyState
import com.eldalix.app.statemanagement.warehouse.GeofencePermissionState
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.google.android.gms.maps.model.LatLng

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.jetbrains.annotations.VisibleForTesting

/**
 * The constructor fields are mutable and belong to a data class, so equals, hashCode and copy all
 * use their current values. An instance's hashCode therefore changes after any setter runs. For
 * example, setting loginState from LoginState(false) to LoginState(true) makes it unequal to a
 * copy taken earlier. Any field left out of the call keeps the default written here.
 */
data class GlobalAppState(
    private var configurationStateValue: ConfigurationState = ConfigurationState(false),
    private var networkStateValue: NetworkState = NetworkState(true),
    private var localeStateValue: LocaleState.Locale = LocaleState.Locale(Locale.US),
    private var regionStateValue: LocaleState.Region = LocaleState.Region(""),
    private var inboxCountState: InboxState = InboxState(0),
    private var unreadInboxCountState: InboxUnReadState = InboxUnReadState(0),
    private var showUnreadInboxCountStateValue: ShowInboxUnReadState = ShowInboxUnReadState(false),
    @VisibleForTesting
    private var loginStateValue: LoginState = LoginState(false),
    private var checkLoginStateValue: CheckLoginState = CheckLoginState(false),
    private var selectedWarehouseService: Pair<String, String> = Pair("", ""),
    private var showDataState: ShowState.ShowDataState = ShowState.ShowDataState(false, emptyList<Any>(), false),
    private var showDataStatePaymentSuccessful: ShowState.ShowDataStatePaymentSuccessful = ShowState.ShowDataStatePaymentSuccessful(false),
    private var closeWebViewValue: ShowState.CloseWebView = ShowState.CloseWebView(false),
    private var closeNoThanksWebView: ShowState.CloseNoThanksWebView = ShowState.CloseNoThanksWebView("false"),
    private var signOutFromWebSessionValue: ShowState.SignOutFromWebSession = ShowState.SignOutFromWebSession(false),
    private var provinceStateValue: LocaleState.Province = LocaleState.Province(""),
    private var homeWarehouseStateValue: HomeWarehouseState = HomeWarehouseState(-1),
    var homeWarehouseCoordinatesState: HomeWarehouseCoordinatesChange = HomeWarehouseCoordinatesChange(LatLng(0.0, 0.0)),
    private var isDmcErrorValue: ShowState.IsDmcError = ShowState.IsDmcError(false),
    private var membershipStatusValue: ShowState.MembershipStatus = ShowState.MembershipStatus("UNKNOWN"),
    private var defaultWarehouseStateValue: WarehouseDeliveryCodeSelectorState.DefaultWarehouse = WarehouseDeliveryCodeSelectorState.DefaultWarehouse(""),
    private var geofencePermissionStateValue: GeofencePermissionState.AppPermission = GeofencePermissionState.AppPermission(false, false, false, false),
    private var defaultDeliveryCodeStateValue: WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode = WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode(""),
    private var defaultDeliveryCodeSyncStateValue: WarehouseDeliveryCodeSelectorState.DefaultDeliveryCodeSync = WarehouseDeliveryCodeSelectorState.DefaultDeliveryCodeSync(""),
    private var warehouseStateValue: WarehouseDeliveryCodeSelectorState.HomeWarehouse = WarehouseDeliveryCodeSelectorState.HomeWarehouse("", "", -1, ""),
    private var selectedWarehouseStateValue: WarehouseDeliveryCodeSelectorState.SelectedWarehouse = WarehouseDeliveryCodeSelectorState.SelectedWarehouse("", -1, "", ""),
    private var pharmacyClose: PharmacyState.PharmacyClose = PharmacyState.PharmacyClose(false),
    private var navigationStateValue: NavigationState.NavigateTo = NavigationState.NavigateTo(""),
    private var passkeyCreationStateValue: PasskeyState.PasskeyCreationState = PasskeyState.PasskeyCreationState(false),
    private var passkeyCreationReminderStateValue: PasskeyState.PasskeyCreationReminderState = PasskeyState.PasskeyCreationReminderState(false),
    private var passkeyOnboardingStateValue: PasskeyState.PasskeyOnboardingState = PasskeyState.PasskeyOnboardingState(false),
    private var passkeyAuthenticationStateValue: PasskeyState.PasskeyAuthenticationState = PasskeyState.PasskeyAuthenticationState(false, false),
    private var passkeyExpiredStateValue: PasskeyState.PasskeyExpiredState = PasskeyState.PasskeyExpiredState(false)
) : BaseAppState(), State {

    // Like every setter below, this one first stores the value and then notifies. If
    // notifyObservers runs observers at once, an observer that reads checkLoginState gets the new
    // value; swapping the two lines would show it the old one.
    var checkLoginState: CheckLoginState
        get() = this.checkLoginStateValue
        set(value) {
            this.checkLoginStateValue = value
            // There is no equality check before notifying. Assigning CheckLoginState(false) while
            // the field already holds an equal value still calls notifyObservers.
            this.notifyObservers(value)
        }

    var closeWebView: ShowState.CloseWebView
        get() = this.closeWebViewValue
        set(value) {
            this.closeWebViewValue = value
            this.notifyObservers(value)
        }

    // configurationStateValue starts as ConfigurationState(false) unless the constructor is given
    // another value. Observers are notified only when this setter runs, never for the constructor
    // value.
    var configurationState: ConfigurationState
        get() = this.configurationStateValue
        set(value) {
            this.configurationStateValue = value
            this.notifyObservers(value)
        }

    var defaultDeliveryCodeState: WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode
        get() = this.defaultDeliveryCodeStateValue
        set(value) {
            this.defaultDeliveryCodeStateValue = value
            this.notifyObservers(value)
        }

    var defaultDeliveryCodeSyncState: WarehouseDeliveryCodeSelectorState.DefaultDeliveryCodeSync
        get() = this.defaultDeliveryCodeSyncStateValue
        set(value) {
            this.defaultDeliveryCodeSyncStateValue = value
            this.notifyObservers(value)
        }

    var defaultWarehouseState: WarehouseDeliveryCodeSelectorState.DefaultWarehouse
        get() = this.defaultWarehouseStateValue
        set(value) {
            this.defaultWarehouseStateValue = value
            this.notifyObservers(value)
        }

    // The permission value is replaced as a whole. To change one of its four flags, a caller
    // builds a new AppPermission, and the setter notifies once with that whole object.
    var geofencePermissionState: GeofencePermissionState.AppPermission
        get() = this.geofencePermissionStateValue
        set(value) {
            this.geofencePermissionStateValue = value
            this.notifyObservers(value)
        }

    var homeWarehouseState: HomeWarehouseState
        get() = this.homeWarehouseStateValue
        set(value) {
            this.homeWarehouseStateValue = value
            this.notifyObservers(value)
        }

    // The property name differs from its field, inboxCountState. Renaming either one needs care
    // because copy and the constructor use the field name.
    var inboxMessageCountState: InboxState
        get() = this.inboxCountState
        set(value) {
            this.inboxCountState = value
            this.notifyObservers(value)
        }

    var isDmcError: ShowState.IsDmcError
        get() = this.isDmcErrorValue
        set(value) {
            this.isDmcErrorValue = value
            this.notifyObservers(value)
        }

    var localeState: LocaleState.Locale
        get() = this.localeStateValue
        set(value) {
            this.localeStateValue = value
            this.notifyObservers(value)
        }

    // The backing field carries @VisibleForTesting but stays private. Outside code still reads and
    // writes login state only through this property, so every change notifies.
    var loginState: LoginState
        get() = this.loginStateValue
        set(value) {
            this.loginStateValue = value
            this.notifyObservers(value)
        }

    var membershipStatus: ShowState.MembershipStatus
        get() = this.membershipStatusValue
        set(value) {
            this.membershipStatusValue = value
            this.notifyObservers(value)
        }

    var navigationState: NavigationState.NavigateTo
        get() = this.navigationStateValue
        set(value) {
            this.navigationStateValue = value
            this.notifyObservers(value)
        }

    // The default is NetworkState(true). getNetworkState returns this property, so both ways of
    // reading give the same value.
    var networkState: NetworkState
        get() = this.networkStateValue
        set(value) {
            this.networkStateValue = value
            this.notifyObservers(value)
        }

    // The field behind this property is closeNoThanksWebView, and its default is built from a
    // string, not a boolean. Pass values of whatever type the constructor of CloseNoThanksWebView
    // takes.
    var noThanksWebView: ShowState.CloseNoThanksWebView
        get() = this.closeNoThanksWebView
        set(value) {
            this.closeNoThanksWebView = value
            this.notifyObservers(value)
        }

    var passkeyCreationReminderState: PasskeyState.PasskeyCreationReminderState
        get() = this.passkeyCreationReminderStateValue
        set(value) {
            this.passkeyCreationReminderStateValue = value
            this.notifyObservers(value)
        }

    var passkeyCreationState: PasskeyState.PasskeyCreationState
        get() = this.passkeyCreationStateValue
        set(value) {
            this.passkeyCreationStateValue = value
            this.notifyObservers(value)
        }

    var passkeyExpiredState: PasskeyState.PasskeyExpiredState
        get() = this.passkeyExpiredStateValue
        set(value) {
            this.passkeyExpiredStateValue = value
            this.notifyObservers(value)
        }

    var passkeyOnboardingState: PasskeyState.PasskeyOnboardingState
        get() = this.passkeyOnboardingStateValue
        set(value) {
            this.passkeyOnboardingStateValue = value
            this.notifyObservers(value)
        }

    // This property reads the same field as passkeyAuthenticationState, so a value set through
    // that property also shows here. It has no setter of its own.
    val passwordAuthenticationState: PasskeyState.PasskeyAuthenticationState
        get() = this.passkeyAuthenticationStateValue

    // The property is named pharmacyState, but its field is named pharmacyClose.
    var pharmacyState: PharmacyState.PharmacyClose
        get() = this.pharmacyClose
        set(value) {
            this.pharmacyClose = value
            this.notifyObservers(value)
        }

    var provinceState: LocaleState.Province
        get() = this.provinceStateValue
        set(value) {
            this.provinceStateValue = value
            this.notifyObservers(value)
        }

    var regionState: LocaleState.Region
        get() = this.regionStateValue
        set(value) {
            this.regionStateValue = value
            this.notifyObservers(value)
        }

    var selectedWarehouseState: WarehouseDeliveryCodeSelectorState.SelectedWarehouse
        get() = this.selectedWarehouseStateValue
        set(value) {
            this.selectedWarehouseStateValue = value
            this.notifyObservers(value)
        }

    // The default wraps false, an empty list and false. A setter call replaces all three parts
    // together and notifies once with the new object.
    var showDMCDataState: ShowState.ShowDataState
        get() = this.showDataState
        set(value) {
            this.showDataState = value
            this.notifyObservers(value)
        }

    var showDMCDataStatePaymentSuccessful: ShowState.ShowDataStatePaymentSuccessful
        get() = this.showDataStatePaymentSuccessful
        set(value) {
            this.showDataStatePaymentSuccessful = value
            this.notifyObservers(value)
        }

    var showUnreadInboxCountState: ShowInboxUnReadState
        get() = this.showUnreadInboxCountStateValue
        set(value) {
            this.showUnreadInboxCountStateValue = value
            this.notifyObservers(value)
        }

    var signOutFromWebSession: ShowState.SignOutFromWebSession
        get() = this.signOutFromWebSessionValue
        set(value) {
            this.signOutFromWebSessionValue = value
            this.notifyObservers(value)
        }

    var unreadInboxMessageCountState: InboxUnReadState
        get() = this.unreadInboxCountState
        set(value) {
            this.unreadInboxCountState = value
            this.notifyObservers(value)
        }

    // warehouseState and homeWarehouseState use separate fields of different types. Setting one
    // does not change or notify the other, so code that keeps them in step must set both.
    var warehouseState: WarehouseDeliveryCodeSelectorState.HomeWarehouse
        get() = this.warehouseStateValue
        set(value) {
            this.warehouseStateValue = value
            this.notifyObservers(value)
        }

    // This is a body property, so it is left out of equals, hashCode and copy, and a copy starts
    // again at false. isNativePDPOpen exposes this flow, so its collectors see later
    // setNativePDPOpen calls.
    private val _isNativePDPOpen = MutableStateFlow(false)

    // Each read returns the backing flow, which tracks the current value
    val isNativePDPOpen: StateFlow<Boolean>
        get() = _isNativePDPOpen

    // The field is written directly instead of going through passkeyCreationReminderState. No
    // notification is sent, so observers keep the last value they saw until the property is set
    // again.
    fun resetPasskeyCreationReminderState() {
        passkeyCreationReminderStateValue = PasskeyState.PasskeyCreationReminderState(false)
    }

    // homeWarehouseCoordinatesState is also a public constructor property. Assigning it directly
    // skips notifyObservers, while this property and setHomeWarehouseCoordinates both notify.
    var homeWarehouseCoordinates: HomeWarehouseCoordinatesChange
        get() = this.homeWarehouseCoordinatesState
        set(newState) {
            this.homeWarehouseCoordinatesState = newState
            this.notifyObservers(newState)
        }

    // For callers that read the network state through a call rather than the property.
    @JvmName("currentNetworkState")
    fun getNetworkState(): NetworkState = networkState

    // For callers that set the coordinates through a call; observers are notified as by the
    // property.
    @JvmName("updateHomeWarehouseCoordinates")
    fun setHomeWarehouseCoordinates(newState: HomeWarehouseCoordinatesChange) {
        // Assigning the property keeps storing and notifying in one place. Kotlin already creates
        // a JVM getter getNetworkState() and a setter
        // setHomeWarehouseCoordinates(HomeWarehouseCoordinatesChange) for these properties. The
        // @JvmName renames on the two functions prevent JVM signature clashes with those
        // accessors.
        homeWarehouseCoordinates = newState
    }

    // Only the backing flow changes here; notifyObservers is not called, but collectors of
    // isNativePDPOpen receive the new value.
    fun setNativePDPOpen(isOpen: Boolean) {
        // MutableStateFlow ignores an assignment equal to its current value. Calling
        // setNativePDPOpen(true) twice in a row gives collectors one true, not two.
        _isNativePDPOpen.value = isOpen
    }

    // This is the only writer of passkeyAuthenticationStateValue apart from the constructor. A
    // value set here is notified, and passwordAuthenticationState reads the same value afterward.
    var passkeyAuthenticationState: PasskeyState.PasskeyAuthenticationState
        get() = this.passkeyAuthenticationStateValue
        set(passkeyAuthenticationState) {
            this.passkeyAuthenticationStateValue = passkeyAuthenticationState
            this.notifyObservers(passkeyAuthenticationState)
        }

}
