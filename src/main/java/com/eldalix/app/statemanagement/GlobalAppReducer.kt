/*
 * Routes each action it recognises to one field of the app-wide GlobalAppState and stores what the
 * matching reducer returns. Reducers sit in hashMap under a string key, added through
 * registerReducer, and the init block constructs one instance of each reducer family.
 * handleReducer casts the incoming state and picks a branch by the action's concrete type. It then
 * looks up the reducer by the simple name of that type's direct superclass, passes it the one
 * field the branch owns, and writes a non-null result back into that field. The state object is
 * changed in place and the same instance is returned.
 */
package com.eldalix.app.statemanagement

import androidx.annotation.VisibleForTesting
import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.reducer.RootReducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.configuration.ConfigurationAction
import com.eldalix.app.statemanagement.configuration.ConfigurationReducer
import com.eldalix.app.statemanagement.digitalcard.ShowDataAction
import com.eldalix.app.statemanagement.digitalcard.ShowDataReducer
import com.eldalix.app.statemanagement.homewarehouse.HomeWarehouseAction
import com.eldalix.app.statemanagement.homewarehouse.HomeWarehouseCoordinatesChange
import com.eldalix.app.statemanagement.inbox.InboxAction
import com.eldalix.app.statemanagement.inbox.InboxReducer
import com.eldalix.app.statemanagement.locale.LocaleAction
import com.eldalix.app.statemanagement.locale.LocaleReducer
import com.eldalix.app.statemanagement.login.LoginAction
import com.eldalix.app.statemanagement.login.LoginReducer
import com.eldalix.app.statemanagement.navigation.NavigationAction
import com.eldalix.app.statemanagement.navigation.NavigationReducer
import com.eldalix.app.statemanagement.network.NetworkAction
import com.eldalix.app.statemanagement.network.NetworkReducer
import com.eldalix.app.statemanagement.passkey.PasskeyAction
import com.eldalix.app.statemanagement.passkey.PasskeyReducer
import com.eldalix.app.statemanagement.pharmacy.PharmacyAction
import com.eldalix.app.statemanagement.pharmacy.PharmacyReducer
import com.eldalix.app.statemanagement.warehouse.GeofencePermissionAction
import com.eldalix.app.statemanagement.warehouse.GeofencePermissionReducer
import com.eldalix.app.statemanagement.warehouse.WarehouseAndDeliveryAction
import com.eldalix.app.statemanagement.warehouse.WarehouseAndDeliveryReducer

/**
 * As a Kotlin object there is a single registry shared by every caller, and its init block runs
 * once, on first access to the object.
 */
object GlobalAppReducer : RootReducer {

    // Each time a new reducer is created, it gets added to the hash map
    @VisibleForTesting
    var hashMap: HashMap<String, Reducer> = HashMap()

    /**
     * Keys are unique: registering a second reducer under a name already present replaces the
     * first without any error. handleReducer looks entries up only by superclass simple name, so a
     * reducer stored under any other string is never reached from there.
     */
    override fun registerReducer(action: String, reducer: Reducer) {
        hashMap[action] = reducer
    }

    /**
     * when we creates Reducer with Action and State declares here also
     */

    init {
        // The instances are not kept here, so a reducer reaches hashMap only if its own
        // construction registers it. Kotlin runs property initializers and init blocks in source
        // order, and hashMap is declared above, so the map already exists while these constructors
        // run; moving this block above the field would leave it null at that point. If two of
        // these register under the same key, the later one in this list wins.
        NavigationReducer()
        ConfigurationReducer()
        NetworkReducer()
        LocaleReducer()
        InboxReducer()
        LoginReducer()
        ShowDataReducer()
        WarehouseAndDeliveryReducer()
        PharmacyReducer()
        PasskeyReducer()
        GeofencePermissionReducer()
    }

    /**
     * Receives the globalAppState
     * Main Method to find out the action and execute reducer for processing
     * The reducer function accesses one global state key
     * and executes per reducer/action writing to the global state
     * Return the resulting state
     */
    override fun handleReducer(state: State, action: Action): State {

        // An unchecked cast: a State that is not a GlobalAppState throws ClassCastException before
        // any reducer runs.
        val globalAppState = state as GlobalAppState

        // Branches match on the concrete action type and the first match wins. There is no else
        // branch, so an action none of them match leaves every field as it was, and the state is
        // still returned. Several branches reach the same reducer: LocaleChange, RegionChange and
        // ProvinceChange share one lookup key when they extend LocaleAction directly, yet each
        // passes in and writes back a different field, so that reducer must tell them apart by
        // action type.
        when (action) {

            is NavigationAction.NavigateTo -> {
                // The lookup key is the simple name of the action class's direct superclass. For
                // example, NavigationAction.NavigateTo gives "NavigationAction" when NavigateTo
                // directly extends that class. If no reducer is registered under that key, the
                // call is skipped and the value is null, so the field keeps its old value. A
                // non-null result of any other type throws ClassCastException here.
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.navigationState,
                        action
                    )
                // Only a non-null result is stored, so a missing reducer or a null return leaves
                // navigationState unchanged; the same guard follows in every branch below.
                if (handleAction != null) {
                    globalAppState.navigationState = handleAction
                }
            }
            is ConfigurationAction.REFRESH -> {
                // Of ConfigurationAction only REFRESH is handled here; the result replaces
                // configurationState and nothing else.
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.configurationState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.configurationState = handleAction
                }
            }
            is NetworkAction.ListenConnection -> {
                // Only ListenConnection is routed for NetworkAction, and it can change
                // networkState alone.
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.networkState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.networkState = handleAction
                }
            }
            is LocaleAction.LocaleChange -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.localeState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.localeState = handleAction
                }
            }
            is LocaleAction.RegionChange -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.regionState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.regionState = handleAction
                }
            }
            is InboxAction.CountChange -> {
                // Message count, unread count and the show-unread flag are three separate fields
                // behind one shared lookup key, so a result for one of them never touches the
                // other two.
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.inboxMessageCountState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.inboxMessageCountState = handleAction
                }
            }
            is InboxAction.UnreadCountChange -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.unreadInboxMessageCountState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.unreadInboxMessageCountState = handleAction
                }
            }
            is InboxAction.ShowUnreadCountChange -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.showUnreadInboxCountState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.showUnreadInboxCountState = handleAction
                }
            }

            is LoginAction.LoggedIn -> {
                // LoggedIn and CheckLogin keep separate fields, so a login result and a login
                // check can hold different values at the same time.
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.loginState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.loginState = handleAction
                }
            }
            is LoginAction.CheckLogin -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.checkLoginState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.checkLoginState = handleAction
                }
            }

            is ShowDataAction.ShowDMCData -> {
                (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                    globalAppState.showDMCDataState,
                    action
                ).let { response ->
                    if (response != null) {
                        // execute is reached through ?. but is followed by a plain let, so this
                        // block runs even when no reducer is found; response is then null and the
                        // check skips the write, giving the same effect as the var-and-if form of
                        // the other branches.
                        globalAppState.showDMCDataState = response
                    }
                }
            }

            is ShowDataAction.ShowDMCDataPaymentSuccessFull -> {
                (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                    globalAppState.showDMCDataStatePaymentSuccessful,
                    action
                ).let { response ->
                    if (response != null) {
                        globalAppState.showDMCDataStatePaymentSuccessful = response
                    }
                }
            }

            is ShowDataAction.CloseWebView -> {
                (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                    globalAppState.closeWebView,
                    action
                ).let { response ->
                    if (response != null) {
                        globalAppState.closeWebView = response
                    }
                }
            }


            is ShowDataAction.CloseWebViewNoThanks -> {
                (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                    globalAppState.noThanksWebView,
                    action
                ).let { response ->
                    if (response != null) {
                        globalAppState.noThanksWebView = response
                    }
                }
            }

            is ShowDataAction.SignOutFromWebSession -> {
                (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                    globalAppState.signOutFromWebSession,
                    action
                ).let { response ->
                    if (response != null) {
                        globalAppState.signOutFromWebSession = response
                    }
                }
            }

            is WarehouseAndDeliveryAction.DefaultWarehouseChange -> {
                // Each WarehouseAndDeliveryAction subtype updates its own field: default
                // warehouse, default delivery code, that code's sync state, warehouse and selected
                // warehouse. The GeofencePermissionAction branch sits between them, and the order
                // has no effect as long as none of these types extends another.
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.defaultWarehouseState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.defaultWarehouseState = handleAction
                }
            }
            is GeofencePermissionAction.AppPermission -> {
                // The lookup uses the geofence permission action's own superclass name, so it
                // reaches a different reducer from the surrounding warehouse branches, even though
                // both reducer classes live in the warehouse package.
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.geofencePermissionState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.geofencePermissionState = handleAction
                }
            }
            is WarehouseAndDeliveryAction.DefaultDeliveryCodeChange -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.defaultDeliveryCodeState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.defaultDeliveryCodeState = handleAction
                }
            }
            is WarehouseAndDeliveryAction.DefaultDeliveryCodeSyncToEcomm -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.defaultDeliveryCodeSyncState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.defaultDeliveryCodeSyncState = handleAction
                }
            }
            is WarehouseAndDeliveryAction.WAREHOUSE -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.warehouseState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.warehouseState = handleAction
                }
            }
            is WarehouseAndDeliveryAction.SelectedWarehouse -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.selectedWarehouseState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.selectedWarehouseState = handleAction
                }
            }

            is LocaleAction.ProvinceChange -> {
                // ProvinceChange belongs with the locale actions by type, not by position; it
                // writes provinceState, which is kept apart from localeState and regionState.
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.provinceState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.provinceState = handleAction
                }
            }

            is HomeWarehouseAction.HomeWarehouseChange -> {
                // HomeWarehouseAction has two branches; HomeWarehouseChange writes
                // homeWarehouseState only.
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.homeWarehouseState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.homeWarehouseState = handleAction
                }
            }
            is HomeWarehouseAction.HomeWarehouseCoordinatesChange -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.homeWarehouseCoordinatesState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.homeWarehouseCoordinates = handleAction
                }
            }
            is ShowDataAction.IsDMCError -> {
                // IsDMCError and MembershipStatus share the ShowDataAction key with the let-based
                // branches above, but they use the var-and-if form; the effect on the stored field
                // is the same.
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.isDmcError,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.isDmcError = handleAction
                }
            }
            is ShowDataAction.MembershipStatus -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.membershipStatus,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.membershipStatus = handleAction
                }
            }
            is PharmacyAction.CLOSE -> {
                // CLOSE is the only PharmacyAction subtype with a branch, so any other
                // PharmacyAction falls through the when and changes nothing.
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.pharmacyState,
                        action
                    )
                if (handleAction != null) {
                    globalAppState.pharmacyState = handleAction
                }
            }
            is PasskeyAction.PasskeyCreation -> {
                // Five PasskeyAction subtypes follow, and each writes its own field after a lookup
                // under the shared passkey key. A new PasskeyAction subtype needs its own branch
                // here, or it is ignored.
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.passkeyCreationState, action
                    )
                if (handleAction != null) {
                    globalAppState.passkeyCreationState = handleAction
                }
            }
            is PasskeyAction.PasskeyCreationReminder -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.passkeyCreationReminderState, action
                    )
                if (handleAction != null) {
                    globalAppState.passkeyCreationReminderState = handleAction
                }
            }
            is PasskeyAction.PasskeyOnBoarding -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.passkeyOnboardingState, action
                    )
                if (handleAction != null) {
                    globalAppState.passkeyOnboardingState = handleAction
                }
            }
            is PasskeyAction.PasskeyAuthentication -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.passwordAuthenticationState, action
                    )
                if (handleAction != null) {
                    globalAppState.passkeyAuthenticationState = handleAction
                }
            }
            is PasskeyAction.PasskeyExpired -> {
                var handleAction =
                    (hashMap.get(action.javaClass.superclass.simpleName))?.execute(
                        globalAppState.passkeyExpiredState, action
                    )
                if (handleAction != null) {
                    globalAppState.passkeyExpiredState = handleAction
                }
            }

        }
        // Returns the same object that came in, now changed, so a caller comparing the returned
        // reference with the old one always finds them equal and must read fields to see a change.
        return state
    }


}
