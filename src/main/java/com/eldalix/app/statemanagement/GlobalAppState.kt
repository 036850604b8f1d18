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
 * Holds one sub-state per concern. Each setter stores the new value and then passes that same
 * object to notifyObservers, so observers receive the sub-state itself, not this holder. These are
 * constructor properties of a data class, so equals, hashCode and copy use their current values,
 * and any setter call changes what equals and hashCode return for this instance.
 */
data class GlobalAppState(
    private var configurationState: ConfigurationState = ConfigurationState(false),
    private var networkState: NetworkState = NetworkState(true),
    private var localeState: LocaleState.Locale = LocaleState.Locale(Locale.US),
    private var regionState: LocaleState.Region = LocaleState.Region(""),
    private var inboxCountState: InboxState = InboxState(0),
    private var unreadInboxCountState: InboxUnReadState = InboxUnReadState(0),
    private var showUnreadInboxCountState: ShowInboxUnReadState = ShowInboxUnReadState(false),
    @VisibleForTesting
    private var loginState: LoginState = LoginState(false),
    private var checkLoginState: CheckLoginState = CheckLoginState(false),
    private var selectedWarehouseService: Pair<String, String> = Pair("", ""),
    private var showDataState: ShowState.ShowDataState = ShowState.ShowDataState(false, emptyList(), false),
    private var showDataStatePaymentSuccessful: ShowState.ShowDataStatePaymentSuccessful = ShowState.ShowDataStatePaymentSuccessful(false),
    private var closeWebView: ShowState.CloseWebView = ShowState.CloseWebView(false),
    private var closeNoThanksWebView: ShowState.CloseNoThanksWebView = ShowState.CloseNoThanksWebView("false"),
    private var signOutFromWebSession: ShowState.SignOutFromWebSession = ShowState.SignOutFromWebSession(false),
    private var provinceState: LocaleState.Province = LocaleState.Province(""),
    private var homeWarehouseState: HomeWarehouseState = HomeWarehouseState(-1),
    var homeWarehouseCoordinatesState: HomeWarehouseCoordinatesChange = HomeWarehouseCoordinatesChange(LatLng(0.0, 0.0)),
    private var isDmcError: ShowState.IsDmcError = ShowState.IsDmcError(false),
    private var membershipStatus: ShowState.MembershipStatus = ShowState.MembershipStatus("UNKNOWN"),
    private var defaultWarehouseState: WarehouseDeliveryCodeSelectorState.DefaultWarehouse = WarehouseDeliveryCodeSelectorState.DefaultWarehouse(""),
    private var geofencePermissionState: GeofencePermissionState.AppPermission = GeofencePermissionState.AppPermission(false, false, false, false),
    private var defaultDeliveryCodeState: WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode = WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode(""),
    private var defaultDeliveryCodeSyncState: WarehouseDeliveryCodeSelectorState.DefaultDeliveryCodeSync = WarehouseDeliveryCodeSelectorState.DefaultDeliveryCodeSync(""),
    private var warehouseState: WarehouseDeliveryCodeSelectorState.HomeWarehouse = WarehouseDeliveryCodeSelectorState.HomeWarehouse("", "", -1, ""),
    private var selectedWarehouseState: WarehouseDeliveryCodeSelectorState.SelectedWarehouse = WarehouseDeliveryCodeSelectorState.SelectedWarehouse("", -1, "", ""),
    private var pharmacyClose: PharmacyState.PharmacyClose = PharmacyState.PharmacyClose(false),
    private var navigationState: NavigationState.NavigateTo = NavigationState.NavigateTo(""),
    private var passkeyCreationState: PasskeyState.PasskeyCreationState = PasskeyState.PasskeyCreationState(false),
    private var passkeyCreationReminderState: PasskeyState.PasskeyCreationReminderState = PasskeyState.PasskeyCreationReminderState(false),
    private var passkeyOnboardingState: PasskeyState.PasskeyOnboardingState = PasskeyState.PasskeyOnboardingState(false),
    private var passkeyAuthenticationState: PasskeyState.PasskeyAuthenticationState = PasskeyState.PasskeyAuthenticationState(false, false),
    private var passkeyExpiredState: PasskeyState.PasskeyExpiredState = PasskeyState.PasskeyExpiredState(false)
) : BaseAppState(), State {

    fun getCheckLoginState(): CheckLoginState {
        return this.checkLoginState
    }

    fun getCloseWebView(): ShowState.CloseWebView {
        return this.closeWebView
    }

    fun getConfigurationState(): ConfigurationState {
        return this.configurationState
    }

    fun getDefaultDeliveryCodeState(): WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode {
        return this.defaultDeliveryCodeState
    }

    fun getDefaultDeliveryCodeSyncState(): WarehouseDeliveryCodeSelectorState.DefaultDeliveryCodeSync {
        return this.defaultDeliveryCodeSyncState
    }

    fun getDefaultWarehouseState(): WarehouseDeliveryCodeSelectorState.DefaultWarehouse {
        return this.defaultWarehouseState
    }

    fun getGeofencePermissionState(): GeofencePermissionState.AppPermission {
        return this.geofencePermissionState
    }

    fun getHomeWarehouseState(): HomeWarehouseState {
        return this.homeWarehouseState
    }

    fun getInboxMessageCountState(): InboxState {
        return this.inboxCountState
    }

    fun getIsDmcError(): ShowState.IsDmcError {
        return this.isDmcError
    }

    fun getLocaleState(): LocaleState.Locale {
        return this.localeState
    }

    fun getLoginState(): LoginState {
        return this.loginState
    }

    fun getMembershipStatus(): ShowState.MembershipStatus {
        return this.membershipStatus
    }

    fun getNavigationState(): NavigationState.NavigateTo {
        return this.navigationState
    }

    fun getNetworkState(): NetworkState {
        return this.networkState
    }

    fun getNoThanksWebView(): ShowState.CloseNoThanksWebView {
        return this.closeNoThanksWebView
    }

    fun getPasskeyCreationReminderState(): PasskeyState.PasskeyCreationReminderState {
        return this.passkeyCreationReminderState
    }

    fun getPasskeyCreationState(): PasskeyState.PasskeyCreationState {
        return this.passkeyCreationState
    }

    fun getPasskeyExpiredState(): PasskeyState.PasskeyExpiredState {
        return this.passkeyExpiredState
    }

    fun getPasskeyOnboardingState(): PasskeyState.PasskeyOnboardingState {
        return this.passkeyOnboardingState
    }

    // Returns the value stored by setPasskeyAuthenticationState.
    fun getPasswordAuthenticationState(): PasskeyState.PasskeyAuthenticationState {
        return this.passkeyAuthenticationState
    }

    fun getPharmacyState(): PharmacyState.PharmacyClose {
        return this.pharmacyClose
    }

    fun getProvinceState(): LocaleState.Province {
        return this.provinceState
    }

    fun getRegionState(): LocaleState.Region {
        return this.regionState
    }

    fun getSelectedWarehouseState(): WarehouseDeliveryCodeSelectorState.SelectedWarehouse {
        return this.selectedWarehouseState
    }

    fun getShowDMCDataState(): ShowState.ShowDataState {
        return this.showDataState
    }

    fun getShowDMCDataStatePaymentSuccessful(): ShowState.ShowDataStatePaymentSuccessful {
        return this.showDataStatePaymentSuccessful
    }

    fun getShowUnreadInboxCountState(): ShowInboxUnReadState {
        return this.showUnreadInboxCountState
    }

    fun getSignOutFromWebSession(): ShowState.SignOutFromWebSession {
        return this.signOutFromWebSession
    }

    fun getUnreadInboxMessageCountState(): InboxUnReadState {
        return this.unreadInboxCountState
    }

    fun getWarehouseState(): WarehouseDeliveryCodeSelectorState.HomeWarehouse {
        return this.warehouseState
    }

    // This is a body property, so it is left out of equals, hashCode and copy, and a copy starts
    // again at false. Each flow returned by isNativePDPOpen is a separate snapshot, so collectors
    // of it never see later setNativePDPOpen calls.
    private val _isNativePDPOpen = MutableStateFlow(false)

    // Each read returns a new flow holding the current value
    val isNativePDPOpen: StateFlow<Boolean>
        get() = MutableStateFlow(_isNativePDPOpen.value)

    // Unlike setPasskeyCreationReminderState, this reverts to false without calling
    // notifyObservers. Observers are not told of the reset and see it only by reading the getter.
    fun resetPasskeyCreationReminderState() {
        passkeyCreationReminderState = PasskeyState.PasskeyCreationReminderState(false)
    }

    fun setCheckLoginState(checkLoginState: CheckLoginState) {
        // The field is written before notifyObservers, so an observer that reads back through the
        // getter during notification already gets the new value. No equality check is made, so
        // setting the same state again notifies again. Every setter below follows this
        // assign-then-notify order.
        this.checkLoginState = checkLoginState
        this.notifyObservers(checkLoginState)
    }

    fun setCloseWebView(showDataState: ShowState.CloseWebView) {
        this.closeWebView = showDataState
        this.notifyObservers(showDataState)
    }

    fun setConfigurationState(configurationNewState: ConfigurationState) {
        configurationState = configurationNewState
        this.notifyObservers(configurationNewState)
    }

    fun setDefaultDeliveryCodeState(defaultDeliveryCodeState: WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode) {
        this.defaultDeliveryCodeState = defaultDeliveryCodeState
        this.notifyObservers(defaultDeliveryCodeState)
    }

    fun setDefaultDeliveryCodeSyncState(defaultDeliveryCodeSyncState: WarehouseDeliveryCodeSelectorState.DefaultDeliveryCodeSync) {
        this.defaultDeliveryCodeSyncState = defaultDeliveryCodeSyncState
        this.notifyObservers(defaultDeliveryCodeSyncState)
    }

    fun setDefaultWarehouseState(defaultWarehouseState: WarehouseDeliveryCodeSelectorState.DefaultWarehouse) {
        this.defaultWarehouseState = defaultWarehouseState
        this.notifyObservers(defaultWarehouseState)
    }

    fun setGeofencePermissionState(geofencePermissionState: GeofencePermissionState.AppPermission) {
        this.geofencePermissionState = geofencePermissionState
        this.notifyObservers(geofencePermissionState)
    }

    // homeWarehouseCoordinatesState is also a public var. Assigning it directly skips
    // notifyObservers, so go through this setter whenever observers must hear of the change.
    fun setHomeWarehouseCoordinates(newState: HomeWarehouseCoordinatesChange) {
        this.homeWarehouseCoordinatesState = newState
        this.notifyObservers(newState)
    }

    fun setHomeWarehouseState(warehouseState: HomeWarehouseState) {
        this.homeWarehouseState = warehouseState
        this.notifyObservers(warehouseState)
    }

    fun setInboxMessageCountState(count: InboxState) {
        this.inboxCountState = count
        this.notifyObservers(count)
    }

    fun setIsDmcError(showDataState: ShowState.IsDmcError) {
        this.isDmcError = showDataState
        this.notifyObservers(showDataState)
    }

    fun setLocaleState(localeState: LocaleState.Locale) {
        this.localeState = localeState
        this.notifyObservers(localeState)
    }

    fun setLoginState(isLoggedIn: LoginState) {
        this.loginState = isLoggedIn
        this.notifyObservers(isLoggedIn)
    }

    fun setMembershipStatus(status: ShowState.MembershipStatus) {
        this.membershipStatus = status
        this.notifyObservers(status)
    }

    // Only the backing flow changes here; notifyObservers is not called, and flows already handed
    // out by isNativePDPOpen keep their old value.
    fun setNativePDPOpen(isOpen: Boolean) {
        _isNativePDPOpen.value = isOpen
    }

    fun setNavigationState(navigationState: NavigationState.NavigateTo) {
        this.navigationState = navigationState
        this.notifyObservers(navigationState)
    }

    fun setNetworkState(networkState: NetworkState) {
        this.networkState = networkState
        this.notifyObservers(networkState)
    }

    fun setNoThanksWebView(showDataState: ShowState.CloseNoThanksWebView) {
        this.closeNoThanksWebView = showDataState
        this.notifyObservers(showDataState)
    }

    fun setPasskeyAuthenticationState(passkeyAuthenticationState: PasskeyState.PasskeyAuthenticationState) {
        this.passkeyAuthenticationState = passkeyAuthenticationState
        this.notifyObservers(passkeyAuthenticationState)
    }

    fun setPasskeyCreationReminderState(passkeyCreationReminderState: PasskeyState.PasskeyCreationReminderState) {
        this.passkeyCreationReminderState = passkeyCreationReminderState
        this.notifyObservers(passkeyCreationReminderState)
    }

    fun setPasskeyCreationState(passkeyCreationState: PasskeyState.PasskeyCreationState) {
        this.passkeyCreationState = passkeyCreationState
        this.notifyObservers(passkeyCreationState)
    }

    fun setPasskeyExpiredState(passkeyExpiredState: PasskeyState.PasskeyExpiredState) {
        this.passkeyExpiredState = passkeyExpiredState
        this.notifyObservers(passkeyExpiredState)
    }

    fun setPasskeyOnboardingState(passkeyOnboardingState: PasskeyState.PasskeyOnboardingState) {
        this.passkeyOnboardingState = passkeyOnboardingState
        this.notifyObservers(passkeyOnboardingState)
    }

    fun setPharmacyState(pharmacyClose: PharmacyState.PharmacyClose) {
        this.pharmacyClose = pharmacyClose
        this.notifyObservers(pharmacyClose)
    }

    fun setProvinceState(provinceState: LocaleState.Province) {
        this.provinceState = provinceState
        this.notifyObservers(provinceState)
    }

    fun setRegionState(regionState: LocaleState.Region) {
        this.regionState = regionState
        this.notifyObservers(regionState)
    }

    fun setSelectedWarehouseState(selectedWarehouseState: WarehouseDeliveryCodeSelectorState.SelectedWarehouse) {
        this.selectedWarehouseState = selectedWarehouseState
        this.notifyObservers(selectedWarehouseState)
    }

    fun setShowDMCDataState(showDataState: ShowState.ShowDataState) {
        this.showDataState = showDataState
        this.notifyObservers(showDataState)
    }

    fun setShowDMCDataStatePaymentSuccessful(showDataState: ShowState.ShowDataStatePaymentSuccessful) {
        this.showDataStatePaymentSuccessful = showDataState
        this.notifyObservers(showDataState)
    }

    fun setShowUnreadInboxCountState(state: ShowInboxUnReadState) {
        this.showUnreadInboxCountState = state
        this.notifyObservers(state)
    }

    fun setSignOutFromWebSession(signOutFromWebSession: ShowState.SignOutFromWebSession) {
        this.signOutFromWebSession = signOutFromWebSession
        this.notifyObservers(signOutFromWebSession)
    }

    fun setUnreadInboxMessageCountState(count: InboxUnReadState) {
        this.unreadInboxCountState = count
        this.notifyObservers(count)
    }

    fun setWarehouseState(homeWarehouseState: WarehouseDeliveryCodeSelectorState.HomeWarehouse) {
        this.warehouseState = homeWarehouseState
        this.notifyObservers(homeWarehouseState)
    }
}
