package com.eldalix.app.warehouse.warehousetools.ui

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.statemanagement.locale.LocaleState
import com.eldalix.app.statemanagement.navigation.NavigationAction
import com.eldalix.app.statemanagement.navigation.NavigationState
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCase
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.eldalix.app.warehouse.storeselector.domain.GetWarehouseStoreSelectionUseCase
import com.eldalix.app.warehouse.warehousecakeorder.data.model.CakeOrderConfiguration
import com.eldalix.app.warehouse.warehousecakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCase
import com.eldalix.app.warehouse.warehouseioh.analytics.InventoryIOHAnalytics
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHServiceItemConfig
import com.eldalix.app.warehouse.warehouseioh.data.model.WarehouseOrderButtonConfig
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCase
import com.eldalix.app.warehouse.warehousemain.data.model.ChangeWarehouseConfig
import com.eldalix.app.warehouse.warehousemain.data.model.SpecialEventModel
import com.eldalix.app.warehouse.warehousemain.data.model.WarehouseOrderLocation
import com.eldalix.app.warehouse.warehousetools.domain.usecase.CSAdsProductListUseCase
import com.eldalix.app.warehouse.warehousetools.domain.usecase.WarehouseToolsUserCase
import com.eldalix.app.warehouse.warehousetools.presentation.component.WarehouseOrderingUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.jetbrains.annotations.VisibleForTesting

/**
 * Screen state for warehouse tools. Warehouse ids use -1 to mean not set, in the UI state, the
 * tools id, the BD id and both stored BD slots.
 */
@HiltViewModel
@Suppress("TooManyFunctions", "LargeClass", "LongParameterList")
class WarehouseToolsViewModel
@Inject
constructor(
    private val featureFlag: FeatureFlag,
    private val getWarehouseStoreSelectionUseCase: GetWarehouseStoreSelectionUseCase,
    private val bffIohUserCase: BFFIOHUserCase,
    private val store: Store<GlobalAppState>,
    @VisibleForTesting val logger: Logger,
    private val analytics: InventoryIOHAnalytics,
    private val warehouseToolsUserCase: WarehouseToolsUserCase,
    private val tokenProvider: TokenProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    @VisibleForTesting val csAdsProductListUseCase: CSAdsProductListUseCase,
    private val iohConfigProvider: IOHConfigProvider,
    private val configuration: Configuration,
    private val dmcModernizationRemoteConfig: DMCModernizationRemoteConfig,
    private val warehouseStringUseCase: WarehouseStringUseCase,
    private val sharedMembershipService: SharedMembershipService,
    private val cakeOrderUseCase: CakeOrderUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    val uiStateWarehouseTab: StateFlow<WarehouseSelectorModel>
        get() = _uiStateWarehouseTab.asStateFlow()

    /**
     * Whether cake ordering is allowed for the current warehouse. Updated by refreshWarehouseOrderingStatus.
     */
    private val _isCakeOrderingEnabled = MutableStateFlow(false)
    val isCakeOrderingEnabled: StateFlow<Boolean> = _isCakeOrderingEnabled

    val ancillaryTitle: StateFlow<String?>
        get() = _ancillaryTitle

    val membershipStatus: StateFlow<MembershipStatus>
        get() = _membershipStatus

    val navigation: StateFlow<String?>
        get() = _navigation

    val specialEvent: StateFlow<SpecialEventModel>
        get() = _specialEventState.asStateFlow()

    val warehouseOrderButtonList: StateFlow<List<WarehouseOrderButtonConfig>>
        get() = _warehouseOrderButtonList.asStateFlow()

    val warehouseServices: StateFlow<List<IOHServiceItemConfig>>
        get() = _warehouseServices.asStateFlow()

    val isShowroomLocation: StateFlow<Boolean>
        get() = _isShowroomLocation.asStateFlow()

    fun getCakeOrderConfiguration() {
        viewModelScope.launch(ioDispatcher) {
            _cakeOrderConfiguration.value = warehouseToolsUserCase.getCakeOrderConfiguration()!!
        }
    }

    fun getCakeOrderWarehouseList() {
        viewModelScope.launch(ioDispatcher) {
            // A null result clears the list, and ordering status is recomputed so buttons match
            // the new list.
            val config = warehouseToolsUserCase.getCakeOrderEnabledWarehouseList()
            _cakeOrderWarehouseList.value = config?.warehouseList ?: emptyList()
            refreshWarehouseOrderingStatus()
        }
    }

    // Reads the feature flag only; the isCakeOrderingEnabled StateFlow with the same name holds
    // the per-warehouse result.
    fun isCakeOrderingEnabled(): Boolean = featureFlag.isCakeOrderingEnabled()

    /**
     * Returns the enabled state of the cookie button in the configured warehouse order button list,
     * or false when the list or the cookie button is missing.
     */
    private fun isCookieOrderingFeatureFlagEnabled(): Boolean {
        // Uses the first button whose code equals "cookie" ignoring case.
        val warehouseOrderButtonList = warehouseToolsUserCase.getWarehouseOrderButtonList()
        return warehouseOrderButtonList
            ?.find { it.code.equals("cookie", ignoreCase = true) }
            ?.enabled
            ?: false
    }

    // collectLatest cancels handling of a previous selection event when a newer one arrives.
    private fun observeWarehouseSelectionEvents() {
        viewModelScope.launch {
            warehouseToolsUserCase
                .getWarehouseSelectionEvents()
                .collectLatest { WarehouseSelectionEventHandler(this@WarehouseToolsViewModel)(it) }
        }
    }

    /**
     * Registers a store observer that keeps the tools warehouse, region and navigation flags in sync,
     * then loads the stored BD warehouse.
     */
    private fun observeWarehouseSelectorStates() =
        viewModelScope.launch {
            // The id is kept so onCleared can remove this observer; without that the store would
            // keep calling into a cleared ViewModel.
            stateObserverId =
                store.getState().addObserver { state ->
                    when (state) {
                        is WarehouseDeliveryCodeSelectorState.HomeWarehouse -> {
                            // While the disable-BD flag is on, a home warehouse whose region code
                            // is "BD" or "CB" leaves the tools warehouse unchanged.
                            if (isDisableWarehouseBD()) {
                                val uiState = uiStateWarehouseTab.value.homeWarehouse
                                if (uiState.regionCode != "BD" && uiState.regionCode != "CB") {
                                    // Any other home warehouse yields to a stored BD id. Example:
                                    // BD id 77 with home update 12 keeps tools at 77; BD id -1
                                    // gives 12.
                                    toolsWarehouseId.value =
                                        if (bdWarehouseID.value != -1) {
                                            bdWarehouseID.value
                                        } else {
                                            state.homeWarehouseId
                                        }
                                }
                            } else {
                                // With the flag off, the tools warehouse always follows the home
                                // warehouse.
                                toolsWarehouseId.value = state.homeWarehouseId
                            }
                        }

                        is LocaleState.Region -> {
                            region = state.deviceRegion
                        }

                        is NavigationState.NavigateTo -> {
                            if (state.name == "warehouse_tools_to_dmc_login") {
                                // Set when the DMC login route passes through the store;
                                // resetNavigation clears it again.
                                isWarehouseOrderButtonClicked = true
                            }
                        }

                        is ConfigurationState -> {
                            if (state.isRefresh) {
                                // Only a refresh-type configuration change re-derives hours; other
                                // configuration states are ignored.
                                refreshWarehouseHours()
                            }
                        }

                        else -> {
                            // no-op
                        }
                    }
                }
            // Runs after the observer is registered, so region and BD updates from the store are
            // not missed while the stored BD id loads.
            checkBDDataLoaded()
        }

    // Returns the Deferred, so a storage failure only surfaces to a caller that awaits it.
    private fun setBDWarehouse(model: WarehouseModel): Deferred<Unit> =
        viewModelScope.async {
            try {
                // Flipped before the write so readers see the warehouse as set even while storage
                // is still in progress.
                isBDWarehouseCleared.value = false
                // "US" is written to the BD slot and every other region to the CBD slot;
                // checkBDDataLoaded reads them back by the same rule.
                if (region == "US") {
                    // A model without an id stores -1, the same value that means no BD warehouse.
                    dataStorePrefManager.setBDWarehouse(model.warehouseId ?: -1)
                } else {
                    dataStorePrefManager.setCBDWarehouse(model.warehouseId ?: -1)
                }
            } catch (e: Exception) {
                throw Exception("Failed to store warehouse: ${e.message}")
            }
        }

    fun categorySetNavigationArrowsEnabled() = featureFlag.categorySetNavigationArrowsEnabled()

    // isBDset is true when either slot holds an id, but only the slot for the current region is
    // loaded. Example: region "CA", CBD -1 and BD 123 gives isBDset true with bdWarehouseID -1.
    suspend fun checkBDDataLoaded() {
        _isBDset.value =
            (
                dataStorePrefManager.getBDWarehouse() != -1 ||
                    dataStorePrefManager.getCBDWarehouse() != -1
            )
        if (_isBDset.value) {
            // Region is re-read here because the store observer may not have delivered a region
            // yet.
            region = store.getState().regionState.deviceRegion.ifEmpty { "US" }
            bdWarehouseID.value =
                if (region != "US") {
                    dataStorePrefManager.getCBDWarehouse() ?: -1
                } else {
                    dataStorePrefManager.getBDWarehouse()
                }
        }
    }

    // In-memory state is updated synchronously so the UI reacts at once; the storage write follows
    // asynchronously.
    fun clearBDWarehouse(warehouseId: Int) {
        isBDWarehouseCleared.value = true
        toolsWarehouseId.value = warehouseId
        bdWarehouseID.value = -1
        viewModelScope.async {
            // Clears only the slot for the current region; the other slot keeps its value.
            if (region == "US") {
                dataStorePrefManager.setBDWarehouse(-1)
            } else {
                dataStorePrefManager.setCBDWarehouse(-1)
            }
        }
    }

    fun closeDMCLoginScreen() {
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_close_dmc_login"))
    }

    fun fetchEmergencyWithoutSpecialHoursTitle() =
        warehouseToolsUserCase.getEmergencyNoSpecialHours()

    fun fetchSpecialEvent(warehouse: WarehouseModel) {
        viewModelScope.launch {
            _specialEventState.value = warehouseToolsUserCase.getSpecialEvent(warehouse)
        }
    }

    fun fetchTextContent() =
        viewModelScope.launch(ioDispatcher) {
            bffIohUserCase
                .iohTextContent()
                .collect(TextContentCollector(this@WarehouseToolsViewModel))
        }

    fun fetchWarehouseCarousalData(source: String?) =
        viewModelScope.launch {
            WarehouseCarouselFetch(
                source,
                this@WarehouseToolsViewModel,
            )()
        }

    fun fetchWarehouseOrderButtonList() {
        viewModelScope.launch {
            // A null result keeps the previous list instead of clearing it.
            warehouseToolsUserCase.getWarehouseOrderButtonList()?.let {
                _warehouseOrderButtonList.value = it
            }
        }
    }

    fun fetchWarehouseServices(homeWarehouseId: Int) {
        viewModelScope.launch {
            // A null result keeps the previously loaded services.
            warehouseToolsUserCase.getIOHWarehouseServices(homeWarehouseId)?.let {
                _warehouseServices.value = it
            }
        }
    }

    val savingsButtonTitle: StateFlow<String?>
        get() = _savingsButtonTitle

    /**
     * Returns the cake order button subtitle.
     *
     * @return Subtitle string.
     */
    fun getCakeOrderButtonSubTitle(): String = warehouseToolsUserCase.getCakeOrderButtonSubTitle()

    /**
     * Returns the cake order button title.
     *
     * @return Title string.
     */
    fun getCakeOrderButtonTitle(): String = warehouseToolsUserCase.getCakeOrderButtonTitle()

    /**
     * Gets the "Gas Station Coming Soon" string.
     *
     * @return Localized string for "Gas Station Coming Soon"
     */
    fun getGasStationComingSoonString(): String = warehouseStringUseCase.getGasStationComingSoonString()

    /**
     * Gets the "Gas Station Open in a Day" string.
     *
     * @return Localized string for "Gas Station Open in a day"
     */
    fun getGasStationOpenInADayString(): String = warehouseStringUseCase.getGasStationOpenInADayString()

    /**
     * Gets the "Gas Station Open in Days" string.
     *
     * @return Localized string for "Gas Station Open in days"
     */
    fun getGasStationOpenInDaysString(): String = warehouseStringUseCase.getGasStationOpenInDaysString()

    fun getIsShowroomLocation(warehouseId: Int): Boolean = warehouseToolsUserCase.isSelectedWarehouseIsHomeShowroomLocation(warehouseId)

    /**
     * Gets the selected business center text from IOH configuration.
     *
     * @return The IOH text or null
     */
    fun getSelectedBusinessCenterText(): String? =
        iohConfigProvider?.getSelectedBusinessCenterText()

    /**
     * Gets the selected home warehouse text from IOH configuration.
     *
     * @return The IOH text or null
     */
    fun getSelectedHomeWarehouseText(): String? =
        iohConfigProvider?.getSelectedHomeWarehouseText()

    fun getWarehouseTabScreenInformation(): Job =
        viewModelScope.launch(ioDispatcher) {
            // An empty device region is treated as "US", which selects the BD slot rather than the
            // CBD slot below.
            region = store.getState().regionState.deviceRegion.ifEmpty { "US" }
            val bdWarehouseId =
                if (isDisableWarehouseBD()) {
                    if (region != "US") {
                        dataStorePrefManager.getCBDWarehouse() ?: -1
                    } else {
                        // Stored BD ids are only considered while the disable-BD flag is on;
                        // otherwise -1 is used and the tools warehouse is never redirected.
                        dataStorePrefManager.getBDWarehouse()
                    }
                } else {
                    -1
                }

            // nothing to load when no warehouse is set at all
            if(uiStateWarehouseTab.value.homeWarehouse.warehouseId==-1 && toolsWarehouseId.value ==-1 &&bdWarehouseId==-1)
            {
              // Example: home, tools and stored BD ids all -1 gives no fetch, so isDataLoaded
              // keeps its previous value.
              return@launch
            }
            // apply the stored bd warehouse
            if (bdWarehouseId != -1 &&
                (
                    toolsWarehouseId.value == bdWarehouseId ||
                        _uiStateWarehouseTab.value.homeWarehouse.warehouseId == -1
                )
            ) {
                if (toolsWarehouseId.value != uiStateWarehouseTab.value.homeWarehouse.warehouseId) {
                    // set to bd warehouse if home warehouse wasn't set
                    if (uiStateWarehouseTab.value.homeWarehouse.warehouseId == -1) {
                        toolsWarehouseId.value = bdWarehouseId
                    }
                } else {
                    // tools warehouse matches the home warehouse, switch to the bd warehouse
                    toolsWarehouseId.value = bdWarehouseId
                }
            }
            // A tools id of -1 yields no flow, so nothing is collected and isDataLoaded is left
            // untouched.
            val getWarehouseHoursAndGasPriceFlow =
                if (toolsWarehouseId.value == -1) {
                    null
                } else {
                    // Marked unloaded before the request so stale data is not reported as current
                    // while the new flow runs.
                    isDataLoaded.value = false
                    getWarehouseStoreSelectionUseCase.getWarehouseToolsInformation(
                        region,
                        province,
                        toolsWarehouseId.value,
                    )
                }
            // Collection runs on the IO dispatcher for as long as the returned flow emits.
            getWarehouseHoursAndGasPriceFlow?.collect(
                WarehouseTabResponseCollector(
                    this@WarehouseToolsViewModel,
                ),
            )
        }

    /**
     * Returns the warehouse orders header for the warehouse tools screen.
     *
     * @return The warehouse orders header as a String.
     */
    fun getWhseOrderingHeader(): String = warehouseToolsUserCase.getWarehouseOrderTitle()

    /**
     * Checks if the IOH barcode scanner feature flag is enabled.
     *
     * @return True if the barcode scanner is enabled, false otherwise.
     */
    fun isBarcodeScannerFeatureFlagOn() = featureFlag.isIOHBarcodeScannerEnabled()

    /**
     * Checks if the modern composable navigation is enabled.
     *
     * @return True if compose navigation is enabled, false otherwise.
     */
    fun isComposeNavigationEnabled(): Boolean = dmcModernizationRemoteConfig.isComposeNavigationEnabled()

    /**
     * Checks if the disable warehouse BD feature flag is enabled.
     *
     * @return True if the feature flag is enabled, false otherwise.
     */
    fun isDisableWarehouseBD(): Boolean = featureFlag.isDisableWarehouseBD()

    /**
     * Checks if the GRS feature is enabled.
     *
     * @return True if GRS is enabled, false otherwise.
     */
    fun isGRSEnabled(): Boolean = featureFlag.isGRSEnabled()

    /**
     * Checks if the warehouse inventory search feature is enabled.
     *
     * @return True if warehouse inventory search is enabled, false otherwise.
     */
    fun isIOHSearchEnabled() = featureFlag.isIOHSearchEnabled()

    /**
     * Checks if the IOH service tile feature is enabled.
     *
     * @return True if the IOH service tile feature is enabled, false otherwise.
     */
    fun isIOHServiceTileEnabled(): Boolean = featureFlag.isIOHServiceTileEnabled()

    /**
     * Checks if the IOH warehouse savings feature flag is enabled.
     *
     * @return True if the warehouse savings feature flag is enabled, false otherwise.
     */
    fun isIOHWarehouseSavingFlagOn(): Boolean = featureFlag.isIOHWarehouseSavingsEnabled()

    /**
     * Checks if the provided warehouse belongs to a Puerto Rico region.
     *
     * @param warehouse The WarehouseSelectorModel to check.
     * @return True if the warehouse is located in Puerto Rico, false otherwise.
     */
    fun isPRRegionWarehouse(warehouse: WarehouseSelectorModel) =
        warehouse.homeWarehouse.warehouseId != -1 && warehouse.homeWarehouse.address?.territory == "PR"

    /**
     * Checks if the "Prices Off" model feature flag is enabled.
     *
     * @return True if the "Prices Off" model feature flag is on, false otherwise.
     */
    fun isPricesOffModelFlagEnabled() = featureFlag.isPricesOffModelFeatureFlagOn()

    /**
     * Checks if the "Add to Cart" feature in product carousels is enabled.
     *
     * @return True if the "Add to Cart" feature is enabled, false otherwise.
     */
    fun isProductCarouselAddToCartEnabled() = featureFlag.isProductCarouselAddToCartEnabled()

    /**
     * Checks if the "Save to List" feature in product carousels is enabled.
     *
     * @return True if the "Save to List" feature is enabled, false otherwise.
     */
    fun isProductCarouselSaveToListEnabled() = featureFlag.isProductCarouselSaveToListEnabled()

    /**
     * Checks if the "Temporarily Closed" feature flag is enabled.
     *
     * @return True if the "Temporarily Closed" feature flag is on, false otherwise.
     */
    fun isTemporarilyClosedFlagOn() = featureFlag.isTemporarilyClosedEnabled()

    /**
     * Validates if the user has a complete and valid DMC membership by checking:
     * - Valid membership card number (non-null and not empty)
     * - Valid first name (non-null and not empty)
     * - Valid email address (non-null and not blank)
     *
     * @return true if all membership data is valid, false otherwise
     */
    fun isValidDMC(): Boolean {
        // Reads the current value once rather than observing changes.
        val data = sharedMembershipService.membershipData.value
        return !data.memberCardNumber.isNullOrEmpty() &&
            !data.firstName.isNullOrEmpty() &&
            !data.email.isNullOrBlank()
    }

    /**
     * Checks if early gas warehouse feature flag is enabled.
     * This feature flag controls whether early gas warehouse functionality is available.
     *
     * @return True if the feature flag is enabled, false otherwise
     */
    fun isWarehouseEarlyGasWarehouseEnabled(): Boolean =
        featureFlag.isWarehouseEarlyGasWarehouseEnabled()

    /**
     * Checks if the "Gas Station Early Open" configuration is enabled.
     *
     * @return True if the "Gas Station Early Open" feature is enabled, false otherwise.
     */
    fun isWarehouseGasStationEnabled(): Boolean {
        // A missing "warehouse_config" entry or missing field counts as disabled.
        val config = configuration.getValue("warehouse_config", ChangeWarehouseConfig::class.java)
        return config?.warehouseEarlyGasWarehouseEnabled ?: false
    }

    /**
     * Checks if warehouse geofencing notifications are enabled.
     *
     * @return true if geofencing is enabled, false otherwise
     */
    @Throws(InterruptedException::class)
    fun isWarehouseGeofencingEnabled(): Boolean =
        featureFlag.isWarehouseGeofencingEnabled() && runBlocking { dataStorePrefManager.getDMCGeofenceNotification() }

    /**
     * Checks if the warehouse feature flag is enabled.
     *
     * @return True if warehouse feature flag is enabled, false otherwise.
     */
    fun isWarehouseLocatorFeatureFlagOn(): Boolean = featureFlag.isWarehouseFeatureFlagOn()

    /**
     * Checks if the warehouse tools carousel feature flag is enabled.
     *
     * @return True if the warehouse tools carousel is enabled, false otherwise.
     */
    fun isWarehouseToolsCarouselFlagOn(): Boolean = featureFlag.isWarehouseToolsCarouselEnabled()

    /**
     * Navigates to the accounts tab.
     */
    fun navigateToAccountsTab() {
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_accounts_tab"))
    }

    /**
     * Navigates to the change warehouse screen.
     */
    fun navigateToChangeWarehouse() {
        // Only region code "BD" counts as a selected BD warehouse here; "CB" passes false.
        store.dispatch(
            NavigationAction.NavigateTo(
                "warehouse_tools_to_change_warehouse",
                mapOf(
                    "from" to "search",
                    "is_bd_warehouse_selected" to (uiStateWarehouseTab.value.homeWarehouse.regionCode == "BD").toString(),
                ),
            ),
        )
    }

    /**
     * Navigates to the change warehouse screen.
     */
    fun navigateToChangeWarehouseFromExistingBDOnboarding() {
        // This entry point always reports a BD warehouse as selected.
        store.dispatch(
            NavigationAction.NavigateTo(
                "existing_customer_bd_onboarding_to_change_warehouse",
                mapOf(
                    "from" to "search",
                    "is_bd_warehouse_selected" to true.toString(),
                ),
            ),
        )
    }

    /**
     * Navigates to the DMC login screen.
     */
    fun navigateToDMCLogin(buttonName: String) {
        // Kept so the flow that resumes after DMC login knows which button started it.
        lastButtonClickAction = buttonName // Store the button name
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_dmc_login"))
    }

    /**
     * Navigates to the list screen.
     */
    fun navigateToListScreen() {
        // Set before leaving so the page-load event can be sent again when the user returns.
        shouldWarehouseToolsPageLoadFired = true
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_account_list"))
    }

    /**
     * Navigates to the "My Orders" screen in the account section. If the user is logged in, directly navigates to the "My Orders" screen. If not, navigates to the login screen.
     */
    fun navigateToMyOrdersScreen() {
        // The same flag is set whichever route is taken below.
        shouldWarehouseToolsPageLoadFired = true // Set flag for page load event
        val isUserLoggedIn =
            store.getState().loginState.isLoggedIn
        // Logged-out users go to login instead of the orders screen.
        if (isUserLoggedIn) {
            store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_account_my_orders"))
        } else {
            store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_login"))
        }
    }

    /**
     * Navigates to the savings screen.
     */
    fun navigateToSavingsScreen() {
        shouldWarehouseToolsPageLoadFired = true
        // The savings feature flag selects between the new and legacy savings routes.
        if (featureFlag.isSavingsFeatureFlagOn()) {
            store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_account_new_savings"))
        } else {
            store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_account_legacy_savings"))
        }
    }

    /**
     * Navigates to the "See all events" screen.
     * Dispatches the navigation action to move to the all special events screen.
     */
    fun navigateToSeeAllEvents() {
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_all_special_events"))
    }

    /**
     * Navigates to the services screen based on the provided service configuration.
     *
     * @param iohServiceItemConfig The configuration of the service to navigate to.
     */
    fun navigateToServicesScreen(iohServiceItemConfig: IOHServiceItemConfig) {
        // Null title or link are sent as empty strings.
        viewModelScope.launch {
            store.dispatch(
                NavigationAction.NavigateTo(
                    "warehouse_tools_to_services",
                    mapOf(
                        "name" to (iohServiceItemConfig.serviceTitle.orEmpty()),
                        "url" to (iohServiceItemConfig.urlLink.orEmpty()),
                    ),
                ),
            )
        }
    }

    /**
     * Navigates to the My Savings screen from the Explore tab.
     * Sets the _isFromExploreTab flag to true to indicate navigation originated from Explore tab.
     */
    fun navigateToToolsSavingsScreen() {
        // Handled through local state rather than the store; resetBottomIsFromExploreTab clears
        // the flag.
        _isFromExploreTab.value = true
        _navigation.value = "home_to_warehouse_tools_savings"
    }

    /**
     * Navigates to the warehouse details screen with the current home warehouse ID.
     */
    fun navigateToWarehouseDetailsScreen() {
        // With no home warehouse the id is passed as "-1".
        store.dispatch(
            NavigationAction.NavigateTo(
                "warehouse_tools_to_warehouse_details",
                mapOf("warehouseId" to uiStateWarehouseTab.value.homeWarehouse.warehouseId.toString()),
            ),
        )
    }

    /**
     * Navigates to the warehouse locator screen.
     */
    fun navigateToWarehouseLocator() {
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_legacy_warehouse_locator"))
    }

    /**
     * Observes changes in the membership status.
     */
    fun observeMembershipStatus() {
        viewModelScope.launch {
            sharedMembershipService.membershipStatus.collectLatest {
                MembershipStatusObserver(
                    this@WarehouseToolsViewModel,
                )(it)
            }
        }
    }

    /**
     * Called when the ViewModel is cleared; removes the store state observer.
     */
    override fun onCleared() {
        super.onCleared()

        // Null when the observer was never registered, so there is nothing to remove.
        stateObserverId?.let {
            store.getState().removeObserver(it)
        }
    }

    /**
     * Refreshes the hours of operation for the selected warehouse.
     */
    fun refreshWarehouseHours() {
        // Skipped while no home warehouse is set; only hours, executive hours and gas price are
        // replaced, other fields stay as they are.
        if (_uiStateWarehouseTab.value.homeWarehouse.warehouseId != -1) {
            val updatedState =
                getWarehouseStoreSelectionUseCase.refreshWarehouseHours(
                    uiStateWarehouseTab.value,
                )
            _uiStateWarehouseTab.value =
                _uiStateWarehouseTab.value.copy(
                    warehouseHoursDetails = updatedState.warehouseHoursDetails,
                    executiveHoursDetails = updatedState.executiveHoursDetails,
                    gasPriceModel = updatedState.gasPriceModel,
                )
        }
    }

    /**
     * Refreshes the warehouse ordering status based on the current warehouse and configuration. This method determines if cake and cookie ordering should be enabled based on the current warehouse
     */
    @Suppress("CyclomaticComplexMethod")
    fun refreshWarehouseOrderingStatus() {
        // Reads the UI state once; a warehouse change during this call is not reflected until the
        // next refresh.
        val warehouse = uiStateWarehouseTab.value

        // Extract warehouse data
        val homeWarehouse = warehouse.homeWarehouse
        val warehouseId = homeWarehouse.warehouseId
        // A missing address or region code becomes an empty string, so it matches no territory or
        // region rule.
        val territory = homeWarehouse.address?.territory ?: ""
        val regionCode = homeWarehouse.regionCode ?: ""

        // Get warehouse ordering configuration
        val cookieLocationConfig =
            iohConfigProvider.getWarehouseOrderLocation()?.cookie
                ?: WarehouseOrderLocation()
        val cakeLocationConfig =
            iohConfigProvider.getWarehouseOrderLocation()?.cake
                ?: WarehouseOrderLocation()

        // The new cake button uses the remote location config; otherwise the legacy cake order
        // configuration decides.
        if(cakeOrderUseCase.isNewCakeButtonEnabled()) {
            _isCakeOrderingEnabled.value =
                WarehouseOrderingUtil.isWarehouseAllowedForOrdering(
                    cakeOrderUseCase.isNewCakeButtonEnabled(),
                    cakeLocationConfig,
                    warehouseId,
                    territory,
                    regionCode
                )
        }else{
            // Uses whatever cakeOrderConfiguration holds now; if getCakeOrderConfiguration has not
            // finished, this is the default configuration.
            _isCakeOrderingEnabled.value =
                WarehouseOrderingUtil.isCakeOrderingAllowed(
                    isCakeOrderingEnabled(),
                    cakeOrderConfiguration.value,
                    warehouseId,
                    territory,
                    regionCode
                )
        }

        _showCookieOrdering.value =
            WarehouseOrderingUtil.isWarehouseAllowedForOrdering(
                isCookieOrderingFeatureFlagEnabled(),
                cookieLocationConfig,
                warehouseId,
                territory,
                regionCode,
            )
        // Check if warehouse is marked as remodel
        val isCookieOrderingRemodel = WarehouseOrderingUtil.isWarehouseRemodel(warehouseId, cookieLocationConfig)
        val isCakeOrderingRemodel = WarehouseOrderingUtil.isWarehouseRemodel(warehouseId, cakeLocationConfig)

        // Snapshots of the values just computed, so the filter below uses this run's results.
        val isCakeOrderingEnabled = _isCakeOrderingEnabled.value
        val showCookieOrdering = _showCookieOrdering.value

        // Filter warehouse order buttons based on updated enabled states
        _warehouseOrderButtonList.value =
            warehouseToolsUserCase.getWarehouseOrderButtonList()?.filter { button ->
                when {
                    // Code matching is case-insensitive and other codes always pass.
                    button.code.equals("cake", ignoreCase = true) -> isCakeOrderingEnabled
                    button.code.equals("cookie", ignoreCase = true) -> showCookieOrdering
                    else -> true
                }
            }.orEmpty()

        // Disable the buttons of remodel warehouses
        _warehouseOrderButtonList.value =
            _warehouseOrderButtonList.value.map { item ->
                when (item.code?.lowercase()) {
                    "cookie" -> {
                        // Remodel warehouses keep the button visible but disabled.
                        item.copy(enabled = !isCookieOrderingRemodel)
                    }

                    "cake" -> {
                        item.copy(enabled = !isCakeOrderingRemodel)
                    }

                    else -> item
                }
            }
    }

    /**
     * Reports ancillary tile button click analytics for specific service codes. Filters out pharmacy, hearing, optical service codes for non-Canadian warehouses. For Canadian warehouses, all service codes are reported.
     *
     * @param serviceCode The service code to check against known ancillary service codes.
     * @param analyticParam The analytics parameter to report (e.g., pharmacy, hearing, optical).
     */
    fun reportAncillaryTilesButtonClick(serviceCode: String, analyticParam: String) {
        // These codes are reported only for warehouses whose country is "CA"; other codes are
        // reported everywhere. Matching is case-sensitive.
        val knownAnalyticsServiceCodes = listOf(
            "hearing",
            "optical",
            "pharmacy"
        )
        val territory = uiStateWarehouseTab.value.homeWarehouse.address?.countryName
        // Compares the country name, not the territory, against "CA".
        if (territory == "CA") {
            analytics.reportAncillaryTilesButtonClick(analyticParam)
        } else {
            if(!knownAnalyticsServiceCodes.contains(serviceCode)){
                analytics.reportAncillaryTilesButtonClick(analyticParam)
            }
        }
    }

    /**
     * Reports analytics event for warehouse tools cake orders click.
     */
    fun reportWarehouseToolsCakeOrdersClickEvent() {
        analytics.reportWarehouseToolsCakeOrdersClickEvent()
    }

    /**
     * Reports analytics event for change warehouse button click in warehouse tools.
     */
    fun reportWarehouseToolsChangeWarehouseClickEvent() {
        analytics.reportWarehouseToolsChangeWarehouseClickEvent()
    }

    /**
     * Reports analytics event for cookie orders button click in warehouse tools.
     */
    fun reportWarehouseToolsCookieOrdersClickEvent() {
        analytics.reportWarehouseToolsCookiesOrdersClickEvent()
    }

    /**
     * Reports analytics event for warehouse locator button click in warehouse tools.
     */
    fun reportWarehouseToolsLocatorButtonClickEvent() {
        analytics.reportWarehouseToolsLocatorButtonClickEvent()
    }

    /**
     * Reports analytics event for my lists button click in warehouse tools.
     */
    fun reportWarehouseToolsMyListsClickEvent() {
        analytics.reportWarehouseToolsMyListsClickEvent()
    }

    /**
     * Reports analytics event for my orders button click in warehouse tools.
     */
    fun reportWarehouseToolsMyOrdersClickEvent() {
        analytics.reportWarehouseToolsMyOrdersClickEvent()
    }

    /**
     * Reports analytics event for my savings button click in warehouse tools.
     */
    fun reportWarehouseToolsMySavingsClickEvent() {
        analytics.reportWarehouseToolsMySavingsClickEvent()
    }

    /**
     * Reports analytics event for warehouse tools screen page load.
     */
    fun reportWarehouseToolsScreenPageLoadEvent() {
        // Reports only once a home warehouse is set, using the cookie visibility at that moment.
        viewModelScope.launch {
            if (uiStateWarehouseTab.value.homeWarehouse.warehouseId != -1) {
                analytics.reportWarehouseToolsScreenPageLoadEvent(
                    _showCookieOrdering.value,
                )
            }
        }
    }

    /**
     * Reports analytics event for warehouse tools search warehouse inventory click.
     */
    fun reportWarehouseToolsSearchWarehouseInventoryClickEvent() {
        analytics.reportWarehouseToolsSearchWarehouseInventoryClickEvent()
    }

    /**
     * Reports analytics event for special event details click in warehouse tools.
     * Triggered when a user clicks on a special event to view its details.
     *
     * @param eventTitle The title of the special event being clicked.
     */
    fun reportWarehouseToolsSpecialEventClick(eventTitle: String) {
        analytics.reportWarehouseToolsSpecialEventClick(eventTitle)
    }

    /**
     * Reports analytics event for special events see all click in warehouse tools.
     */
    fun reportWarehouseToolsSpecialEventsSeeAllClickEvent() {
        analytics.reportWarehouseToolsSpecialEventsSeeAllClickEvent()
    }

    /**
     * Reports analytics event for view details button click in warehouse tools.
     */
    fun reportWarehouseToolsViewDetailsClickEvent() {
        analytics.reportWarehouseToolsViewDetailsClickEvent()
    }

    /**
     * Resets the IsFromExploreTab state to false.
     */
    fun resetBottomIsFromExploreTab() {
        _isFromExploreTab.value = false
    }

    /**
     * Resets the navigation state.
     */
    fun resetNavigation() {
        // Clears the local route and the order-button flag, then dispatches "NA" as the next store
        // route.
        _navigation.value = ""
        isWarehouseOrderButtonClicked = false
        store.dispatch(NavigationAction.NavigateTo("NA"))
    }

    /**
     * Revalidates the membership status by updating the membership service with the current membership data.
     */
    fun revalidateMembershipStatus() {
        viewModelScope.launch(ioDispatcher) {
            val currentData = sharedMembershipService.membershipData.value
            // Writes the current snapshot back unchanged.
            sharedMembershipService.updateMembershipData(currentData)
        }
    }

    // Held until replaced; updateEmailAddress needs it to obtain the token.
    fun setActivity(activity: Activity) {
        mActivity = activity
    }

    /**
     * Sets the ancillary title.
     *
     * @param title The title to set for the ancillary.
     */
    fun setAncillaryTitle(title: String) {
        _ancillaryTitle.value = title
    }

    /**
     * Updates the home warehouse ID in the UI state. This method is used only for testing purposes to set the home warehouse ID directly.
     *
     * @param homeWarehouseId The warehouse ID to set for testing.
     */
    @VisibleForTesting
    fun setHomeWarehouseIdForTesting(homeWarehouseId: Int) {
        _uiStateWarehouseTab.value = WarehouseSelectorModel(homeWarehouse = WarehouseModel(warehouseId = homeWarehouseId))
    }

    // Order matters: the UI state and tools id are set before the showroom check so it is computed
    // for the new warehouse, and storage is written last.
    fun setSelectedBDWarehouse(warehouse: WarehouseModel) {
        _uiStateWarehouseTab.value =
            _uiStateWarehouseTab.value.copy(
                homeWarehouse = warehouse,
            )
        toolsWarehouseId.value = warehouse.warehouseId ?: -1
        _isShowroomLocation.value =
            getIsShowroomLocation(
                toolsWarehouseId.value,
            )
        setBDWarehouse(warehouse)
    }

    /**
     * Updates the DMC Geofence Notification status.
     *
     * @param status The new notification status (true for enabled, false for disabled).
     */
    fun updateDMCReminderNotificationStatus(status: Boolean) {
        viewModelScope.launch {
            dataStorePrefManager.setDMCGeofenceNotification(status)
        }
    }

    // Does nothing until setActivity has been called; only a successful token with an email is
    // stored.
    fun updateEmailAddress(): Deferred<Unit> =
        viewModelScope.async {
            val activity = mActivity ?: return@async
            val tokenState = tokenProvider.get(activity)
            if (tokenState is AuthTokenState.Success) {
                tokenState.jwtToken?.email?.let {
                    dataStorePrefManager.setUserEmail(it)
                }
            }
        }

    // Keeps the largest height seen so buttons can share it; it never shrinks. Example: 40, 56, 48
    // leaves 56.
    fun updateMaxButtonHeight(height: Int) {
        if (height > _maxButtonHeight.value) {
            _maxButtonHeight.value = height
        }
    }

    /**
     * Updates the state for testing. This method is used only for testing purposes to set the state directly. It allows setting a custom WarehouseSelectorModel.
     *
     * @param warehouseSelectorModel The model representing the warehouse selection state.
     */
    @VisibleForTesting
    fun updateStateForTesting(warehouseSelectorModel: WarehouseSelectorModel) {
        _uiStateWarehouseTab.value = warehouseSelectorModel
    }


    /**
     * Tracks if the user clicked the warehouse order button.
     */
    internal var isWarehouseOrderButtonClicked = false

    /**
     * The current activity.
     */
    private var mActivity: Activity? = null

    /**
     * Check if warehouseToolsPageLoad event is fired.
     */
    var shouldWarehouseToolsPageLoadFired: Boolean = false

    /**
     * Store the state observer id.
     */
    private var stateObserverId: Int? = null

    /**
     * The UI state for the warehouse tab.
     */
    @VisibleForTesting
    val _uiStateWarehouseTab = MutableStateFlow(WarehouseSelectorModel())

    /**
     * Indicates whether the current location is a showroom.
     */
    private val _isShowroomLocation = MutableStateFlow(false)

    /**
     * The region of the warehouse.
     */
    @VisibleForTesting
    var region = "US"

    /**
     * The province of the warehouse.
     */
    @VisibleForTesting
    var province = ""

    /**
     * The warehouse ID of the warehouse.
     */
    @VisibleForTesting
    var toolsWarehouseId = MutableStateFlow(-1)

    /**
     * Indicates whether the data has been successfully loaded.
     */
    @VisibleForTesting
    var isDataLoaded = MutableStateFlow(false)

    /**
     * Indicates whether the warehouse BD has been successfully cleared
     */
    @VisibleForTesting
    var isBDWarehouseCleared = MutableStateFlow(true)

    /**
     * Stores the state of special events using a MutableStateFlow.
     */
    private val _specialEventState = MutableStateFlow(SpecialEventModel())

    /**
     * StateFlow containing the list of Warehouse services.
     */
    private val _warehouseServices = MutableStateFlow<List<IOHServiceItemConfig>>(emptyList())

    /**
     * StateFlow containing the list of Warehouse order buttons.
     */
    private val _warehouseOrderButtonList = MutableStateFlow<List<WarehouseOrderButtonConfig>>(emptyList())

    /**
     * StateFlow for the ancillary title.
     */
    private val _ancillaryTitle = MutableStateFlow<String?>(null)

    /**
     * Stores the savings button title string.
     */
    internal val _savingsButtonTitle = MutableStateFlow<String?>(null)

    /**
     * StateFlow for the membership status.
     */
    internal val _membershipStatus = MutableStateFlow(MembershipStatus.UNKNOWN)

    /**
     * StateFlow for the navigation state.
     */
    internal val _navigation = MutableStateFlow<String?>(null)

    // Set by navigateToDMCLogin; starts empty.
    @VisibleForTesting
    var lastButtonClickAction: String = "" // Store the last clicked button

    /**
     * Cake order configuration.
     */
    private val _cakeOrderConfiguration = MutableStateFlow(CakeOrderConfiguration())
    val cakeOrderConfiguration: StateFlow<CakeOrderConfiguration> = _cakeOrderConfiguration.asStateFlow()

    /**
     * List of warehouses with cake ordering enabled.
     */
    private val _cakeOrderWarehouseList = MutableStateFlow<List<WarehouseAddress>>(emptyList())
    val cakeOrderWarehouseList: StateFlow<List<WarehouseAddress>> = _cakeOrderWarehouseList.asStateFlow()

    /**
     * Calculated value: whether cookie ordering should be shown for the current warehouse.
     * Updated by refreshWarehouseOrderingStatus.
     */
    private val _showCookieOrdering = MutableStateFlow(false)
    val showCookieOrdering: StateFlow<Boolean> = _showCookieOrdering.asStateFlow()

    /**
     * StateFlow for the CS ads data fetched using useCase.
     */
    @VisibleForTesting
    private val _adCSDataModel: MutableStateFlow<AdMultiItemCarouselComponentModel> =
        csAdsProductListUseCase.getWhseToolsScreenComponentModelFlow()

    // Read-only view of the MutableStateFlow obtained from the use case, so updates made through
    // it appear here.
    val adCSDataModel = _adCSDataModel.asStateFlow()

    /**
     * Stores the last height.
     */
    private val _maxButtonHeight = MutableStateFlow(0)
    val maxButtonHeight: StateFlow<Int> = _maxButtonHeight.asStateFlow()

    /**
     * StateFlow that indicates whether navigation originated from the explore tab.
     */
    private val _isFromExploreTab = MutableStateFlow(false)
    val isFromExploreTab: StateFlow<Boolean> = _isFromExploreTab

    /**
     * Indicates whether a BD warehouse is stored.
     */
    private val _isBDset = MutableStateFlow(false)
    // Read-only view; only checkBDDataLoaded sets the value.
    val isBDset: StateFlow<Boolean> = _isBDset

    /**
     * Bd warehouse id
     */
    var bdWarehouseID = MutableStateFlow(-1)

    // Declared after every property on purpose: Kotlin runs initializers in declaration order, and
    // viewModelScope starts on the main dispatcher immediately, so the observers below can run
    // before the constructor returns. Moving this block higher would let them read fields that are
    // not yet initialized.
    init {
        // Observe changes to warehouse selector states, warehouse selection events and membership status
        observeWarehouseSelectorStates()
        observeWarehouseSelectionEvents()
        observeMembershipStatus()
    }
}
