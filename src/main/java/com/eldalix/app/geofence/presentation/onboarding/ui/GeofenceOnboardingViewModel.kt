/*
 * Backs the geofence onboarding screens by mirroring home warehouse and app permission state from
 * the global store into flows the UI observes, and by deciding on tab selection whether to post an
 * onboarding prompt event. Permission data goes in a loop: refreshPermissionState reads the denied
 * permissions and dispatches them to the store, the store observer copies any reported
 * AppPermission state into _permissions, and observePermissions maps that state onto the page
 * permission content. Home warehouse changes are written back to DataStorePrefManager. Both store
 * observers are registered from init blocks and removed in onCleared. The remaining methods
 * forward analytics calls and text from the use case.
 */
package com.eldalix.app.geofence.presentation.onboarding.ui

import android.Manifest
import android.content.Context
import android.os.Build
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.geofence.analytics.onboarding.GeofenceOnboardingAnalytics
import com.eldalix.app.geofence.data.permission.model.GeofencePermissionModelMapper
import com.eldalix.app.geofence.domain.usecase.LocationPermissionUseCase
import com.eldalix.app.geofence.domain.usecase.RepromptAction
import com.eldalix.app.geofence.domain.util.RepromptConfiguration
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceBackgroundLocationPermissionContentModel
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceOnboardingBottomSheetContentModel
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceOnboardingPermissionContentModel
import com.eldalix.app.geofence.presentation.onboarding.provider.GeofenceOnboardingContentProvider
import com.eldalix.app.geofence.presentation.onboarding.provider.GeofenceOnboardingPermissionContentProvider
import com.eldalix.app.geofence.util.GeofenceOnBoardingPermissionManager
import com.eldalix.app.model.warehouse.Address
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.warehouse.GeofencePermissionAction
import com.eldalix.app.statemanagement.warehouse.GeofencePermissionState
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.util.accessibility.BackgroundAccessibilityHelper
import com.eldalix.app.util.accessibility.BackgroundAccessibilityHelperFactory
import com.eldalix.app.util.logfile.LogFile
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class GeofenceOnboardingViewModel @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val featureFlag: FeatureFlag,
    private val geofenceFeatureFlag: GeofenceFeatureFlag,
    private val locationPermissionUseCase: LocationPermissionUseCase,
    private val repromptConfiguration: RepromptConfiguration,
    private val store: Store<GlobalAppState>,
    private val analytics: GeofenceOnboardingAnalytics,
    geofenceOnboardingContentProvider: GeofenceOnboardingContentProvider,
    private val geofenceOnboardingPermissionContentProvider: GeofenceOnboardingPermissionContentProvider,
    private val backgroundAccessibilityHelperFactory: BackgroundAccessibilityHelperFactory,
    @ApplicationContext private val context: Context,
    ) : ViewModel() {
    /**
     * Ids returned by store.state.addObserver; they are set inside launched coroutines, so they
     * stay null until registration runs, and onCleared then skips the removal.
     */
    private var stateObserverId: Int? = null
    private var homeWarehouseObserverId: Int? = null
    /**
     * Paired with triggerBottomSheet and resetTrigger; because a StateFlow does not re-emit an
     * equal value, a second trigger without a reset in between produces no new emission.
     */
    private val _showBottomSheet = MutableStateFlow(false)
    val showBottomSheet: StateFlow<Boolean> = _showBottomSheet.asStateFlow()
    val geoFenceUiEvent: MutableLiveData<GeofenceUiEvent> = MutableLiveData()
    /**
     * Seeded from stored preferences in init, then replaced by store updates; each value whose id
     * is not -1 is persisted again.
     */
    val homeWarehouseModel: MutableStateFlow<WarehouseModel> = MutableStateFlow(WarehouseModel())
    /**
     * Set by the UI; onTabSelected compares it with "Warehouse" and reads it before and after a
     * delay.
     */
    val selectedTab: MutableStateFlow<String> = MutableStateFlow("")
    private val _backgroundLocationPermissionContentModel = MutableStateFlow(
        geofenceOnboardingContentProvider.getGeofenceBackgroundLocationContent()
    )
    fun triggerBottomSheet() {
        _showBottomSheet.value = true
    }

    fun resetTrigger() {
        _showBottomSheet.value = false
    }
    val geofenceBackgroundLocationPermissionContentModel: StateFlow<GeofenceBackgroundLocationPermissionContentModel> =
        _backgroundLocationPermissionContentModel

    init {
        viewModelScope.launch {
            // Restores the last persisted home warehouse so a reprompt decision has data before
            // the store reports anything.
            homeWarehouseModel.value = WarehouseModel(warehouseId = dataStorePrefManager.getGeofenceHomeWarehouseId(),
                address = Address(
                    territory = dataStorePrefManager.getGeofenceHomeWarehouseTerritory(),
                    countryName = dataStorePrefManager.getGeofenceHomeWarehouseCountryName()
                ))
            // Registration must come before collectLatest below, because collectLatest keeps
            // suspending for as long as the scope lives and code after it would never run.
            homeWarehouseObserverId = store.state.addObserver { appState ->
                if (appState is WarehouseDeliveryCodeSelectorState.HomeWarehouse) {
                    homeWarehouseModel.value = WarehouseModel(warehouseId =
                    appState.homeWarehouseId,
                        address = Address(countryName = appState.homeWarehouseRegion, territory =
                        appState.homeWarehouseTerritory))
                }
            }
            // Writes every accepted value back to preferences, for example id 42 with a null
            // territory stores 42 and an empty territory; values with id -1 are skipped, and a
            // null id is stored as -1.
            homeWarehouseModel.collectLatest { value ->
                if (value.warehouseId == -1) {
                    return@collectLatest
                } else {
                    dataStorePrefManager.setGeofenceHomeWarehouseId(value.warehouseId ?: -1)
                    dataStorePrefManager.setGeofenceHomeWarehouseTerritory(value.address?.territory ?:
                    "")
                    dataStorePrefManager.setGeofenceHomeWarehouseCountryName(value.address?.countryName ?:
                    "")
                }
            }
        }
    }

    /**
     * All four flags start false and change only when the store observer reports a
     * GeofencePermissionState.AppPermission.
     */
    private val _permissions =
        MutableStateFlow(GeofencePermissionState.AppPermission(false, false, false, false))
    val permissions: StateFlow<GeofencePermissionState.AppPermission> = _permissions.asStateFlow()

    private val _geofenceOnboardingPermissionContent = MutableStateFlow(
        geofenceOnboardingPermissionContentProvider.getGeofenceOnboardingPermissionContent()
    )
    val geofenceOnboardingPermissionContent: StateFlow<GeofenceOnboardingPermissionContentModel> =
        _geofenceOnboardingPermissionContent.asStateFlow()
    /**
     * Rebuilds the page content from the provider rather than from the current flow value,
     * overlays the latest permission flags on each entry, and reloads the bottom sheet content;
     * onTabSelected calls it just before posting the prompt event.
     */
    private fun getGeofenceOnboardingContent() {
        val currentPermissions =
            geofenceOnboardingPermissionContentProvider.getGeofenceOnboardingPermissionContent()
                .let { content ->
                    val updatedPagePermissionList =
                        content.pagePermissionList.map { permission ->
                            GeofencePermissionModelMapper.map(permission, _permissions.value)
                        }
                    content.copy(pagePermissionList = updatedPagePermissionList)
                }
        _geofenceOnboardingPermissionContent.value = currentPermissions

        _geofenceOnboardingBottomSheetContent.value =
            geofenceOnboardingPermissionContentProvider
                .getGeofenceOnboardingBottomSheetContent()
    }

    private val _geofenceOnboardingBottomSheetContent =
        MutableStateFlow(geofenceOnboardingPermissionContentProvider.getGeofenceOnboardingBottomSheetContent())
    val geofenceOnboardingBottomSheetContent: StateFlow<GeofenceOnboardingBottomSheetContentModel> =
        _geofenceOnboardingBottomSheetContent.asStateFlow()

    /**
     * Null until initializeBackgroundAccessibilityHelper runs; each call replaces the previous
     * helper.
     */
    var backgroundAccessibilityHelper: BackgroundAccessibilityHelper? = null
        private set

    fun getBottomSheetOverlayDescription(): String {
        return " "
    }

    /**
     * Blocks the calling thread until both preference reads finish; returns true only when the
     * user is logged in and has a non-empty member card number, and the card number is not read
     * when logged out.
     */
    fun checkGeoFencingStatus() = runBlocking {
        val success = dataStorePrefManager.getLoggedIn()
        return@runBlocking if (!success) false else !dataStorePrefManager.getMemberCardNumber().isNullOrEmpty()
    }
    /**
     * Runs after every property declared above it has been initialized, which matters because
     * observePermissions reads permissions and _geofenceOnboardingPermissionContent; moving this
     * block higher would make it reference fields that are not yet set.
     */
    init {
        globalAppStateObserver()
        observePermissions()
    }

    fun refreshPermissionState() {
        // Each flag is true when its permission is absent from the denied list.
        val deniedPermissions = GeofenceOnBoardingPermissionManager.getDeniedPermissions(context)
        val coarsePermissionAccepted =
            !deniedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
        val finePermissionAccepted =
            !deniedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
        val backgroundPermissionAccepted =
            !deniedPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices report
        // notifications as granted.
        val postNotificationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            !deniedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
        val permission = GeofencePermissionAction.AppPermission(
            preciseLocation = finePermissionAccepted,
            coarseLocation = coarsePermissionAccepted,
            notification = postNotificationPermission,
            backgroundLocation = backgroundPermissionAccepted
        )
        // The dispatched action reaches _permissions only indirectly, through the observer
        // registered in globalAppStateObserver, when the store reports a
        // GeofencePermissionState.AppPermission.
        store.dispatch(permission)
    }

    private fun isWarehouseGeofenceRepromptEnabled(): Boolean = geofenceFeatureFlag.isWarehouseTabRepromptEnabled()

    fun initializeBackgroundAccessibilityHelper(vararg views: View) {
        backgroundAccessibilityHelper =
            backgroundAccessibilityHelperFactory.create(*views)
    }

    fun isWarehouseGeofencingOnboardingEnabled(): Boolean {
        return geofenceFeatureFlag.isGeofenceOnboardingFeatureEnabled()
    }

    /**
     * Does nothing unless warehouse reprompt is enabled; it then waits for the configured delay
     * and acts only if the tab did not change during the wait and is "Warehouse".
     */
    fun onTabSelected() {
        viewModelScope.launch {
            LogFile.d(context, "GeofenceOnboardingViewModel : onTabSelected)+ ")

            val isWarehouseGeofenceRepromptEnabled = isWarehouseGeofenceRepromptEnabled()
            LogFile.d(context, "GeofenceOnboardingViewModel : onTabSelected : isWarehouseGeofenceRepromptEnabled = $isWarehouseGeofenceRepromptEnabled")
            if (!isWarehouseGeofenceRepromptEnabled) return@launch

            // Captured before the delay, so a user who selects "Warehouse" and moves to another
            // tab before the delay ends gets no prompt; if they move away and come back before it
            // ends, the values match again and the check passes.
            val tabAtSelection = selectedTab.value
            repromptConfiguration.applyTabSpecificDelay()
            val isCurrentTab = tabAtSelection == selectedTab.value // still on the tab that was selected before the delay
            val isWarehouseLocatorTab = selectedTab.value == "Warehouse"

            LogFile.d(context, "GeofenceOnboardingViewModel : onTabSelected : isCurrentTab = $isCurrentTab")
            LogFile.d(context, "GeofenceOnboardingViewModel : onTabSelected : isWarehouseLocatorTab = $isWarehouseLocatorTab")
            if (!isCurrentTab || !isWarehouseLocatorTab) return@launch

            // Only ShowPopup leads to any action beyond logging.
            when (repromptConfiguration.determineRepromptAction(homeWarehouseModel.value)) {
                RepromptAction.DoNotShow -> LogFile.d(context, "GeofenceOnboardingViewModel : onTabSelected : determineRepromptAction = RepromptAction.DoNotShow")
                RepromptAction.ShowPopup -> {
                    LogFile.d(context, "GeofenceOnboardingViewModel : onTabSelected : determineRepromptAction = RepromptAction.ShowPopup")
                    getGeofenceOnboardingContent()
                    // postValue lets the event be set from any thread; LiveData delivers it on the
                    // main thread.
                    geoFenceUiEvent.postValue(GeofenceUiEvent.ShowOnboardingPrompt)
                }
            }
        }
    }

    /**
     * Runs asynchronously, so the flag may not be stored yet when this method returns.
     */
    fun setGeoFencingOnboardingInProgress(isInProgress: Boolean) {
        viewModelScope.launch {
            repromptConfiguration.setGeoFenceOnboardingInProgress(isInProgress)
        }
    }

    fun reportGeoFencingOopsSomethingsMissingPageLoadEvent() {
        analytics.reportGeofenceOopsSomethingsMissingPageLoadEvent()
    }

    fun reportGeoFencingOopsSomethingsMissingPageGoToSettingsButtonClickEvent() {
        analytics.reportGeofenceOopsSomethingsMissingPageGoToSettingsButtonClickEvent()
    }

    fun reportGeoFencingOopsSomethingsMissingPageNotNowButtonClickEvent() {
        analytics.reportGeofenceOopsSomethingsMissingPageNotNowButtonClickEvent()
    }

    fun reportGeoFencingPreferencesListRequirementPageLoadEvent() {
        analytics.reportGeofencePreferencesListRequirementPageLoadEvent()
    }

    fun reportGeoFencingPreferencesListRequirementPageGoToSettingsButtonClickEvent() {
        analytics.reportGeofencePreferencesListRequirementPageGoToSettingsButtonClickEvent()
    }

    fun reportGeoFencingPreferencesListRequirementPageNotNowButtonClickEvent() {
        analytics.reportGeofencePreferencesListRequirementPageNotNowButtonClickEvent()
    }

    fun reportGeoFencingBottomSheetPageCloseButtonClickEvent() {
        analytics.reportGeofenceBottomSheetPageCloseButtonClickEvent()
    }

    fun reportGeoFencingAllSetPageLoadEvent() {
        analytics.reportGeofenceAllSetPageLoadEvent()
    }

    fun reportGeoFencingAllSetPageStartShoppingButtonClickEvent() {
        analytics.reportGeofenceAllSetPageStartShoppingButtonClickEvent()
    }

    fun reportGeoFencingBottomSheetPageLoadEvent() {
        analytics.reportGeofenceBottomSheetPageLoadEvent()
    }

    fun reportGeoFencingBottomSheetPageGetStartedButtonClickEvent() {
        analytics.reportGeofenceBottomSheetPageGetStartedButtonClickEvent()
    }

    /**
     * Re-maps the current page permissions each time the permission flags change and skips the
     * write when the mapped list equals the existing one.
     */
    private fun observePermissions() {
        viewModelScope.launch {
            permissions.collect { newPermissions ->
                val currentContent = _geofenceOnboardingPermissionContent.value
                val updatedPagePermissionList = currentContent.pagePermissionList.map { permission ->
                    GeofencePermissionModelMapper.map(permission, newPermissions)
                }
                if (updatedPagePermissionList != currentContent.pagePermissionList) {
                    _geofenceOnboardingPermissionContent.value = currentContent.copy(pagePermissionList = updatedPagePermissionList)
                }
            }
        }
    }

    /**
     * Only AppPermission states are copied; the store's other states are ignored by this observer.
     */
    private fun globalAppStateObserver() = viewModelScope.launch {
        stateObserverId = store.state.addObserver { appState ->
            if (appState is GeofencePermissionState.AppPermission) {
                _permissions.value = appState
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Both the permission observer and the home warehouse observer are removed here.
        stateObserverId?.let { store.state.removeObserver(it) }
        // Without these removals the store would keep calling observers that reference this
        // ViewModel after it is cleared.
        homeWarehouseObserverId?.let { store.state.removeObserver(it) }
    }
    /**
     * These four methods return text from locationPermissionUseCase unchanged.
     */
    fun getLocationMsg(): String {
        return locationPermissionUseCase.getLocationMsg()
    }

    fun getLocationTitle(): String {
        return locationPermissionUseCase.getLocationTitle()
    }

    fun cancelBtn(): String {
        return locationPermissionUseCase.cancelBtn()
    }

    fun continueBtn(): String {
        return locationPermissionUseCase.continueBtn()
    }

    /**
     * Lets tests trigger the protected onCleared, which unregisters the store observers.
     */
    internal fun callOnClearedForTest() {
        onCleared()
    }

    /**
     * Checks if coarse location permission is enabled.
     */
    fun isCoursePermissionEnabled(): Boolean {
        // Reflects the last permission state the store reported, not a live system check; call
        // refreshPermissionState first for a current value.
        return _permissions.value.coarseLocation
    }

    companion object {
        private const val TAG = "GeofenceOnboardingViewModel"
    }
}
