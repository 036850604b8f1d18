/*
 * Drives the geofence setup popup by merging three inputs: membership data from
 * SharedMembershipService, the home warehouse (first loaded from DataStore, then taken from store
 * updates) and geofence permission changes. Each time one arrives, refreshGeofenceAccountListItem
 * decides whether GeofenceFeaturePopupState shows the popup. A persisted reprompt status held by
 * geofenceRepromptConfiguration links the steps: 0 is the reset value, 1 is written when setup is
 * tapped (the logs call it IN_PROGRESS), and 2 marks completion. Button taps come in through
 * event, change state or that status, and send one-shot navigation through the effect flow. Two
 * store observers are registered at construction and removed in onCleared by their saved ids.
 */
package com.eldalix.app.geofence.presentation.ui

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.geofence.R
import com.eldalix.app.geofence.analytics.GeofenceAnalytics
import com.eldalix.app.geofence.domain.usecase.RepromptAction
import com.eldalix.app.geofence.domain.util.GeofenceRepromptConfiguration
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.geofence.presentation.provider.GeofenceFeaturePopupContentProvider
import com.eldalix.app.geofence.presentation.ui.GeofenceFeaturePopupContract.AnalyticsEvent
import com.eldalix.app.geofence.presentation.ui.GeofenceFeaturePopupContract.Effect
import com.eldalix.app.geofence.presentation.ui.GeofenceFeaturePopupContract.Event
import com.eldalix.app.geofence.presentation.ui.GeofenceFeaturePopupContract.GeofenceFeaturePopupState
import com.eldalix.app.geofence.presentation.ui.GeofenceFeaturePopupContract.UiEvent
import com.eldalix.app.geofence.util.UViewModel
import com.eldalix.app.model.warehouse.Address
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.sdui.presentation.component.isCARegionEN
import com.eldalix.app.sdui.presentation.component.isCARegionFR
import com.eldalix.app.sdui.presentation.component.isUSRegion
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.warehouse.GeofencePermissionState
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.util.logfile.LogFile
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

@HiltViewModel
class GeofenceFeatureSetupViewModel @Inject constructor(
    internal val geofenceFeatureFlag: GeofenceFeatureFlag,
    internal val geofenceRepromptConfiguration: GeofenceRepromptConfiguration,
    private val geofenceAnalytics: GeofenceAnalytics,
    private val store: Store<GlobalAppState>,
    private val geofenceFeaturePopupContentProvider: GeofenceFeaturePopupContentProvider,
    private val localeUtil: LocaleUtil,
    private val sharedMembershipService: SharedMembershipService,
    private val dataStorePrefManager: DataStorePrefManager,
    @ApplicationContext internal val context: Context
) : GeofenceFeatureSetupAnalyticsViewModel(geofenceAnalytics),
    UViewModel<GeofenceFeaturePopupState, Event, Effect> {

    companion object {
        private const val TAG = "GeofenceFeatureSetupViewModel"
    }

    /**
     * Single source of UI state; every change goes through update with copy, which applies
     * atomically, so coroutines touching different fields don't drop each other's changes.
     */
    private val _state: MutableStateFlow<GeofenceFeaturePopupState> = MutableStateFlow(GeofenceFeaturePopupState())
    override val state: StateFlow<GeofenceFeaturePopupState> = _state.asStateFlow()

    /**
     * No replay or buffer: an effect emitted while nothing collects is dropped, and emit suspends
     * until the current collectors have taken it.
     */
    private val _effect: MutableSharedFlow<Effect> = MutableSharedFlow()
    override val effect: SharedFlow<Effect> = _effect.asSharedFlow()
    val triggerTutorial: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * UI events run in a coroutine because handleUiEvent suspends on the reprompt status and on
     * effect emission; analytics events are handled synchronously on the caller's thread.
     */
    override fun event(event: Event) {
        when (event) {
            is UiEvent -> {
                viewModelScope.launch {
                    handleUiEvent(event)
                }
            }
            is AnalyticsEvent -> {
                handleAnalyticsEvent(event)
            }
        }
    }

    private fun getGeofenceSetupItemBackgroundDrawableRes(locale: Locale): Int {
        return when {
            isUSRegion(locale) -> R.drawable.geofence_setup_popup_background
            isCARegionEN(locale) -> R.drawable.geofence_setup_popup_background
            isCARegionFR(locale) -> R.drawable.geofence_setup_popup_background_fr
            else -> R.drawable.geofence_setup_popup_background
        }
    }

    private suspend fun handleUiEvent(uiEvent: UiEvent) {
        when (uiEvent) {
            is UiEvent.SetupNowClicked -> {
                LogFile.d(context, "GeofenceFeatureSetupViewModel : " + "handleUiEvent: $uiEvent")
                // Status 1 is written before navigating, so a setup that was started but not
                // finished can later be seen by handlePreferenceScreenOnboarding or by the next
                // init.
                geofenceRepromptConfiguration.setRepromptUiStatus(1)
                _effect.emit(Effect.NavigateToGeofencePreferencesScreen)
            }

            is UiEvent.CloseClicked -> {
                LogFile.d(context, "GeofenceFeatureSetupViewModel : " + "handleUiEvent: $uiEvent")
                // The popup is hidden first, then the dismissal is passed to the reprompt
                // configuration and the status is reset to 0.
                _state.update { currentState ->
                    currentState.copy(showGeofenceFeaturePopup = false)
                }
                geofenceRepromptConfiguration.handleUserDismissal()
                geofenceRepromptConfiguration.setRepromptUiStatus(0)
            }

            is UiEvent.SetGeofenceFeaturePopupContent -> {
                // Only the content model changes; visibility stays as
                // refreshGeofenceAccountListItem last set it.
                _state.update { currentState ->
                    currentState.copy(
                        geofenceFeaturePopupContentModel = geofenceFeaturePopupContentProvider.getGeofenceFeaturePopupContent(
                            uiEvent.content
                        )
                    )
                }
            }
        }
    }

    /**
     * Latest values from the membership collector. The permission observer reads them when it
     * refreshes, so before the first emission it uses UNKNOWN and empty strings.
     */
    var membershipStatus: MembershipStatus = MembershipStatus.UNKNOWN
        private set

    var membershipNumber: String = ""
        private set

    var membershipType: String = ""
        private set

    /**
     * Registers the permission observer, then resets a status of 1 left unconsumed from an earlier
     * run to 0, then starts the membership collector.
     */
    init {
        setGlobalAppStateObserver()

        viewModelScope.launch {
            val repromptStatus = geofenceRepromptConfiguration.getRepromptUiStatus()
            if (repromptStatus == 1) {
                LogFile.d(
                    context,
                    "$TAG : Clearing stale IN_PROGRESS status on init"
                )
                geofenceRepromptConfiguration.setRepromptUiStatus(0)
            }
        }

        observeMembershipData()
    }

    /**
     * Home warehouse used by refreshes; it holds an empty WarehouseModel until the persisted
     * values load in the next init.
     */
    private val _homeWarehouseModel: MutableStateFlow<WarehouseModel> =
        MutableStateFlow(WarehouseModel())
    val homeWarehouseModel: StateFlow<WarehouseModel> = _homeWarehouseModel.asStateFlow()

    /**
     * Kept so onCleared can detach the home warehouse observer from the store.
     */
    private var homeWarehouseObserverId: Int? = null

    /**
     * Loads the persisted home warehouse before registering the store observer, so a store update
     * arriving later replaces the persisted value instead of being overwritten by it.
     */
    init {
        viewModelScope.launch {
            val homeWarehouseModel = WarehouseModel(
                warehouseId = dataStorePrefManager.getGeofenceHomeWarehouseId(),
                address = Address(
                     territory = dataStorePrefManager.getGeofenceHomeWarehouseTerritory(),
                    countryName = dataStorePrefManager.getGeofenceHomeWarehouseCountryName()
                )
            )
            _homeWarehouseModel.value = homeWarehouseModel
            homeWarehouseObserverId = store.getState()
                .addObserver { newState ->
                    if (newState is WarehouseDeliveryCodeSelectorState.HomeWarehouse) {
                        // Only HomeWarehouse states are used; the store's region field maps to the
                        // address countryName. Setting this value does not refresh the popup state
                        // by itself.
                        val homeWarehouseModel = WarehouseModel(
                            warehouseId = newState.homeWarehouseId,
                            address = Address(
                                territory = newState.homeWarehouseTerritory,
                                countryName = newState.homeWarehouseRegion,
                            ),
                        )
                        _homeWarehouseModel.value = homeWarehouseModel
                    }
                }
        }
    }

    private fun observeMembershipData() {
        viewModelScope.launch {
            // combine emits once both flows have a value and again when either changes.
            // collectLatest can cancel an unfinished refresh when newer data arrives, so only the
            // latest values are sure to finish updating state.
            combine(
                sharedMembershipService.membershipData,
                sharedMembershipService.membershipStatus
            ) { membershipData, status ->
                Triple(
                    membershipData.memberCardNumber ?: "",
                    membershipData.kindCode ?: "",
                    status
                )
            }.collectLatest { (number, type, status) ->
                membershipNumber = number
                membershipType = type
                membershipStatus = status
                // The home warehouse flow may not be initialized yet when the first value arrives
                homeWarehouseModel?.value?.let { warehouseModel ->
                    refreshGeofenceAccountListItem(
                        membershipStatus = membershipStatus,
                        homeWarehouseModel = warehouseModel,
                        membershipNumber = membershipNumber,
                        membershipType = membershipType
                    )
                }
            }
        }
    }

    /**
     * Id returned by addObserver, used by onCleared to detach the permission observer.
     */
    private var stateObserverId: Int? = null

    /**
     * Registration happens inside a coroutine, so the id is stored shortly after construction; the
     * callback ignores every state except GeofencePermissionState.AppPermission.
     */
    private fun setGlobalAppStateObserver(): Job = viewModelScope.launch {
        stateObserverId = store.getState()
            .addObserver { newState ->
                if (newState is GeofencePermissionState.AppPermission) {
                    LogFile.d(
                        context,
                        "$TAG : GeofencePermissionState.AppPermission state changed : $newState"
                    )
                    // This runs asynchronously, allowing suspend function in the launch scope
                    viewModelScope.launch {
                        // Status and permissions are read again on each permission change rather
                        // than cached.
                        val currentReprompt = geofenceRepromptConfiguration.getRepromptUiStatus()
                        val hasPermissions = geofenceFeatureFlag.hasAllRequiredPermissions()

                        // A completed status (2) is reset to 0 when any required permission is now
                        // missing, so the reprompt flow can run again; a status of 0 or 1 is left
                        // as it is.
                        if (currentReprompt == 2 && !hasPermissions) {
                            LogFile.d(
                                context,
                                "$TAG : Permissions revoked after completion. Resetting to NOT_STARTED."
                            )
                            geofenceRepromptConfiguration
                                .setRepromptUiStatus(0)
                        }

                        // Refresh runs on every AppPermission change, whether or not the status
                        // was reset, using the stored membership values and the current home
                        // warehouse.
                        refreshGeofenceAccountListItem(
                            membershipStatus = membershipStatus,
                            homeWarehouseModel = homeWarehouseModel.value,
                            membershipNumber = membershipNumber,
                            membershipType = membershipType
                        )
                    }
                }
            }
    }

    /**
     * Handles Preference Screen opening logic
     */

    fun handlePreferenceScreenOnboarding(preference: Bundle?) {
        // Without a bundle only the cleanup runs: a status of 1 drops to 0 and no navigation is
        // sent.
        if (preference == null) {
            viewModelScope.launch {
                val currentReprompt = geofenceRepromptConfiguration.getRepromptUiStatus()
                if (currentReprompt == 1) {
                    LogFile.d(
                        context,
                        "$TAG : handlePreferenceScreenOnboarding - Clearing stale IN_PROGRESS status"
                    )
                    geofenceRepromptConfiguration
                        .setRepromptUiStatus(0)
                }
            }
            return
        }

        viewModelScope.launch {
            val currentStatus = geofenceRepromptConfiguration.getRepromptUiStatus()
            // With a bundle, status 2 stops here, status 0 does nothing, and status 1 sends
            // navigation and is then reset to 0. The reset waits for emit to return, which happens
            // once the current effect collectors have received it.
            if (currentStatus == 2) {
                LogFile.d(
                    context,
                    "$TAG : handlePreferenceScreenOnboarding - Reprompt UI already completed, skipping"
                )
                return@launch
            }
            if (currentStatus == 1) {
                _effect.emit(Effect.NavigateToGeofencePreferencesScreen)
                geofenceRepromptConfiguration.setRepromptUiStatus(0)
            }
        }
    }

    /**
     * Checks if Geofence alert popup can be opened
     */

    fun isGeofenceNewRepromptEnabled(): Boolean =
        geofenceFeatureFlag.isGeofenceNewRepromptEnabled()

    /**
     * Checks if alert has been completed
     */

    suspend fun isRepromptUiCompleted(): Boolean {
        // True only for status 2, which markRepromptUiCompletedSync writes and the permission
        // observer can reset to 0.
        return geofenceRepromptConfiguration.getRepromptUiStatus() == 2
    }

    /**
     * Writes completion status 2 and hides the popup. Afterwards isRepromptUiCompleted returns
     * true and handlePreferenceScreenOnboarding with a bundle skips, until a permission loss
     * resets the status.
     */
    suspend fun markRepromptUiCompletedSync() {
        geofenceRepromptConfiguration.setRepromptUiStatus(2)
        _state.update { it.copy(showGeofenceFeaturePopup = false) }
    }

    /**
     * Removes both store observers by their saved ids; an id that is still null means that
     * registration never stored one, and nothing is removed for it.
     */
    override fun onCleared() {
        super.onCleared()
        stateObserverId?.let {
            store.getState().removeObserver(it)
        }
        homeWarehouseObserverId?.let {
            store.getState().removeObserver(it)
        }
    }

    /**
     * Copies membership status and home warehouse into UI state before deciding visibility, so
     * those fields update even when the feature flag is off. With the flag off the popup is hidden
     * without consulting the reprompt configuration. Otherwise determineRepromptAction decides:
     * ShowPopup sets showGeofenceFeaturePopup to true and DoNotShow sets it to false.
     */
    suspend fun refreshGeofenceAccountListItem(
        membershipStatus: MembershipStatus,
        homeWarehouseModel: WarehouseModel,
        membershipNumber: String,
        membershipType: String
    ) {
        LogFile.d(context, "$TAG : performGeofenceFeaturePopupLogic")
        LogFile.d(context, "$TAG : setMembershipStatus : $membershipStatus")
        _state.update { it.copy(membershipStatus = membershipStatus) }
        LogFile.d(context, "$TAG : homeWarehouseModel : $homeWarehouseModel")
        _state.update { it.copy(homeWarehouseModel = homeWarehouseModel) }

        val isWarehouseGeofenceRepromptEnabled = isGeofenceNewRepromptEnabled()

        LogFile.d(
            context,
            "$TAG : performGeofenceFeaturePopupLogic : isWarehouseGeofenceRepromptEnabled = $isWarehouseGeofenceRepromptEnabled"
        )

        if (!isWarehouseGeofenceRepromptEnabled) {
            _state.update { currentState ->
                currentState.copy(showGeofenceFeaturePopup = false)
            }
            return
        }

        when (
            geofenceRepromptConfiguration.determineRepromptAction(
                warehouse = homeWarehouseModel,
                membershipStatus = membershipStatus,
                userMembershipCardNumber = membershipNumber,
                userMembershipCardType = membershipType
            )
        ) {
            RepromptAction.ShowPopup -> {
                LogFile.d(
                    context,
                    "$TAG : performGeofenceFeaturePopupLogic : determineRepromptAction = RepromptAction.ShowPopup"
                )
                _state.update { currentState ->
                    currentState.copy(showGeofenceFeaturePopup = true)
                }
            }

            RepromptAction.DoNotShow -> {
                _state.update { currentState ->
                    currentState.copy(showGeofenceFeaturePopup = false)
                }
                LogFile.d(
                    context,
                    "$TAG : performGeofenceFeaturePopupLogic : determineRepromptAction = RepromptAction.DoNotShow"
                )
            }
        }
    }

    /**
     * Replaces the home warehouse without refreshing popup state; the new value is picked up at
     * the next membership emission or permission change.
     */
    fun updateWarehouseModel(homeWarehouseModel: WarehouseModel) {
        _homeWarehouseModel.value = homeWarehouseModel
    }
}
