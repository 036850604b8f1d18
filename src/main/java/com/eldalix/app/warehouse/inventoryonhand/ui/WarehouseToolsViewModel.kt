/*
 * Backs the warehouse tools screen by exposing StateFlows for the selected home warehouse, special
 * events, services, the savings title, cake-order warehouses, the ad carousel and membership
 * status. User actions become navigation actions dispatched to the global Store, or analytics
 * calls. An observer registered on the store state at construction supplies the home warehouse ID
 * and device region, and getWarehouseTabScreenInformation uses that ID to load warehouse details.
 * A cake-order flow spans several calls: a DMC login navigation arms a flag, and a later
 * membership update either saves the user's email and emits the cake-order route, or sends the
 * user to the accounts tab. The observer is removed in onCleared.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.APICallException
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.digitalcard.ShowState
import com.eldalix.app.statemanagement.locale.LocaleState
import com.eldalix.app.statemanagement.navigation.NavigationAction
import com.eldalix.app.statemanagement.navigation.NavigationState
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.account.model.MembershipStatus
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.warehousecakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.warehousemain.data.model.SpecialEventModel
import com.eldalix.app.warehouse.inventoryonhand.analytics.InventoryIOHAnalytics
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHServiceItemConfig
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCase
import com.eldalix.app.warehouse.warehousetools.domain.usecase.CSAdsProductListUseCase
import com.eldalix.app.warehouse.warehousetools.domain.usecase.WarehouseToolsUserCase
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.eldalix.app.warehouse.storeselector.domain.GetWarehouseStoreSelectionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class WarehouseToolsViewModel @Inject constructor(
    private val featureFlag: FeatureFlag,
    private val getWarehouseStoreSelectionUseCase: GetWarehouseStoreSelectionUseCase,
    private val bffIohUserCase: BFFIOHUserCase,
    private val store: Store<GlobalAppState>,
    private val logger: Logger,
    private val analytics: InventoryIOHAnalytics,
    private val warehouseToolsUserCase: WarehouseToolsUserCase,
    private val blankUtil: BlankUtil,
    private val dataStorePrefManager: DataStorePrefManager,
    private val csAdsProductListUseCase: CSAdsProductListUseCase
) : ViewModel() {
    /**
     * Handle returned by addObserver and used by onCleared to unregister; it stays null when the
     * region is "CA", because no observer is added then.
     */
    private var stateObserverId: Int? = null
    /**
     * Set when the store reports the DMC login navigation, and cleared after the VALID or EXPIRED
     * membership branch runs or in resetNavigation; while it is false, membership updates only
     * refresh _membershipStatus.
     */
    private var isCakeOrderButtonClicked = false
    /**
     * Set to true by navigateToSavingsScreen, navigateToListScreen and navigateToMyOrdersScreen;
     * nothing in this class sets it back to false.
     */
    var shouldWarehouseToolsPageLoadFired = false

    private val _uiStateWarehouseTab = MutableStateFlow(WarehouseSelectorModel())
    private val _isShowroomLocation =  MutableStateFlow<Boolean>(false)

    /**
     * Overwritten by the observer on LocaleState.Region and by getWarehouseTabScreenInformation,
     * which falls back to "US" when the store's region is empty.
     */
    var region: String = "US"
    var province: String = ""
    /**
     * -1 means no home warehouse is known yet; only the store observer replaces it, so
     * getWarehouseTabScreenInformation does nothing until a HomeWarehouse state arrives.
     */
    var homeWarehouseID = MutableStateFlow(-1)
    /**
     * Set to false just before a warehouse request starts, and true on every emitted response,
     * success or error alike.
     */
    var isDataLoaded = MutableStateFlow(false)

    private val _specialEventState = MutableStateFlow(SpecialEventModel())
    val specialEvent: StateFlow<SpecialEventModel> get() = _specialEventState.asStateFlow()

    private val _warehouseServices = MutableStateFlow<List<IOHServiceItemConfig>>(emptyList())
    val warehouseServices: StateFlow<List<IOHServiceItemConfig>> get() = _warehouseServices.asStateFlow()

    private val _ancillaryTitle = MutableStateFlow<String?>(null)
    val ancillaryTitle: StateFlow<String?> get() = _ancillaryTitle


    private val _savingsButtonTitle = MutableStateFlow<String?>(null)
    val savingsButtonTitle: StateFlow<String?> = _savingsButtonTitle

    private val _membershipStatus = MutableStateFlow(MembershipStatus.UNKNOWN)
    val membershipStatus: StateFlow<MembershipStatus> get() = _membershipStatus

    private val _navigation = MutableStateFlow<String?>(null)
    val navigation: StateFlow<String?> get() = _navigation

    private val _cakeOrderWarehouseList = MutableStateFlow<List<WarehouseAddress>>(emptyList())
    val cakeOrderWarehouseList: StateFlow<List<WarehouseAddress>> = _cakeOrderWarehouseList.asStateFlow()

    /**
     * This is the use case's own flow object, not a new one, so whatever
     * fetchWhseToolsAdsListScreen writes into it shows up directly in adCSDataModel.
     */
    private val _adCSDataModel: MutableStateFlow<AdMultiItemCarouselComponentModel?>
                = csAdsProductListUseCase.whseToolsScreenComponentModelFlow
    val adCSDataModel: StateFlow<AdMultiItemCarouselComponentModel?> = _adCSDataModel.asStateFlow()

    private val _isFromExploreTab = MutableStateFlow<Boolean>(false)



    init {
        // The region is read once at construction, so a later region change does not register the
        // observer after the fact.
        val region = store.state.regionState.deviceRegion
        // Warehouse selection is only observed outside Canada
        if(region!="CA")
            observeWarehouseSelectorStates()
    }
    fun fetchSpecialEvent(warehouse: WarehouseModel) {
        viewModelScope.launch {
            // The launch ties the request to the ViewModel's lifetime; each call replaces the
            // previous special event, and if calls overlap, the last one to finish wins.
            _specialEventState.value = warehouseToolsUserCase.getSpecialEvent(warehouse)
        }
    }

    fun fetchEmergencyWithoutSpecialHoursTitle(): String {
        return warehouseToolsUserCase.getEmergencyNoSpecialHours()
    }

    fun setAncillaryTitle(title: String) {
        _ancillaryTitle.value = title
    }

    /**
     * Registration happens inside a coroutine, so stateObserverId is assigned asynchronously
     * rather than by the time init returns.
     */
    private fun observeWarehouseSelectorStates() = viewModelScope.launch {
        stateObserverId = store.state.addObserver(
            object : Observer<State> {
                override fun onUpdate(state: State) {
                    when (state) {

                        is WarehouseDeliveryCodeSelectorState.HomeWarehouse -> {
                            homeWarehouseID.value = state.homeWarehouseId
                        }

                        is LocaleState.Region -> {
                            region = state.deviceRegion
                        }

                        is NavigationState.NavigateTo -> {
                            // Only this exact route name arms the flag; navigateToDMCLogin
                            // dispatches it, so the cake-order flow starts when the store reports
                            // that navigation.
                            if (state.name == "warehouse_tools_to_dmc_login") {
                                isCakeOrderButtonClicked = true
                            }
                        }

                        is ShowState.MembershipStatus -> {
                            // The type check guards the cast below; an update whose payload is not
                            // a MembershipStatus is ignored entirely.
                            if (state.membershipStatus is MembershipStatus) {
                                // Launch coroutine to handle the operation
                                viewModelScope.launch {
                                    _membershipStatus.value = state.membershipStatus as MembershipStatus
                                    // The flag is cleared once navigation is emitted, so a later
                                    // VALID update does not re-run this branch. Navigation is
                                    // emitted only after the stored email write has finished and
                                    // 2000 ms have passed.
                                    if (isCakeOrderButtonClicked && _membershipStatus.value == MembershipStatus.VALID) {
                                        updateEmailAddress().await()
                                        delay(2000)
                                        isCakeOrderButtonClicked = false
                                        _navigation.value = "warehouse_tools_to_cake_orders"
                                    } else if (isCakeOrderButtonClicked && _membershipStatus.value == MembershipStatus.EXPIRED) {
                                        isCakeOrderButtonClicked = false
                                        closeDMCLoginScreen()
                                        navigateToAccountsTab()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Runs on the IO dispatcher; the UI state itself is written on Main, while isDataLoaded is
     * written from this IO coroutine.
     */
    fun getWarehouseTabScreenInformation() = viewModelScope.launch(Dispatchers.IO) {

        region = store.state.regionState.deviceRegion.ifEmpty { "US" }
        // Canadian devices never load warehouse details here, which matches init skipping the
        // observer for "CA".
        if(region=="CA") return@launch

        var responseFlow: Flow<Response<WarehouseSelectorModel>>? = null

        // Fetches only when a home warehouse is known and differs from the one already loaded. For
        // example, if homeWarehouseID is 105 and the loaded warehouseId is 105, no request is made
        // and isDataLoaded keeps its previous value; if it is 212 instead, a new request starts.
        if (homeWarehouseID.value != -1) {
            val warehouseID = uiStateWarehouseTab.value.homeWarehouse.warehouseId
            if (warehouseID == null || (homeWarehouseID.value != warehouseID)) {
                isDataLoaded.value = false
                responseFlow = getWarehouseStoreSelectionUseCase.getWarehouseToolsInformation(
                    region,
                    province,
                    homeWarehouseID.value
                )
            }
        }
        // With no request, responseFlow is null and the safe call skips collection entirely.
        responseFlow?.collect { response ->
            isDataLoaded.value = true
            when (response) {
                is Response.Success -> {
                    withContext(Dispatchers.Main){
                        _uiStateWarehouseTab.value = response.data
                    }
                }
                is Response.Error -> {
                    // Errors are only logged; the previously loaded warehouse stays in the UI
                    // state.
                    logger.error(
                        "Warehouse API",
                        "Error in api call.",
                        APICallException("ResponseCode: ${response.code} :: Message: ${response.message}")
                    )
                }
                else -> Unit
            }
        }

    }


    /**
     * Declared below its first use in getWarehouseTabScreenInformation, which works because this
     * is a getter over the backing flow, evaluated at call time.
     */
    val uiStateWarehouseTab: StateFlow<WarehouseSelectorModel>
        get() = _uiStateWarehouseTab.asStateFlow()

    /**
     * A warehouseId of -1 means no warehouse is selected, so the result is false. Otherwise only a
     * territory of "PR" returns true, and a null address returns false.
     */
    fun isPRRegionWarehouse(warehouse: WarehouseSelectorModel): Boolean{
        return if(warehouse.homeWarehouse.warehouseId != -1) {
            warehouse.homeWarehouse.address?.territory ==
                    "PR"
        }else false
    }

    fun isShowroomLocation(): StateFlow<Boolean>
    {
        return _isShowroomLocation.asStateFlow()
    }

    /**
     * Asks the use case each time; this does not read or update _isShowroomLocation.
     */
    fun getIsShowroomLocation(warehouseId: Int): Boolean
    {
        return warehouseToolsUserCase.isSelectedWarehouseIsHomeShowroomLocation(warehouseId)
    }


    fun navigateToAccountsTab() {
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_accounts_tab"))
    }
    /**
     * Unlike the other navigate methods, this one emits on the local navigation flow instead of
     * dispatching to the store, and marks the origin as the Explore tab.
     */
    fun navigateToToolsSavingsScreen(){
        _isFromExploreTab.value = true
        _navigation.value = "home_to_warehouse_tools_savings"
    }


    fun navigateToSavingsScreen() {
        this.shouldWarehouseToolsPageLoadFired = true
        // The savings feature flag picks the destination: the new savings route when it is on, the
        // legacy one otherwise.
        if (featureFlag.isSavingsFeatureFlagOn()) {
            store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_account_new_savings"))
        } else {
            store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_account_legacy_savings"))
        }
    }

    fun navigateToChangeWarehouse() {
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_change_warehouse"))
    }


    fun closeDMCLoginScreen() {
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_close_dmc_login"))
    }

    fun navigateToDMCLogin() {
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_dmc_login"))
    }

    fun navigateToListScreen() {
        this.shouldWarehouseToolsPageLoadFired = true
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_account_list"))
    }


    fun getCakeOrderButtonTitle() = warehouseToolsUserCase.getCakeOrderButtonTitle()
    fun getCakeOrderButtonSubTitle() = warehouseToolsUserCase.getCakeOrderButtonSubTitle()

    fun isBarcodeScannerFeatureFlagOn(): Boolean {
        return featureFlag.isIOHBarcodeScannerEnabled()
    }

    fun isIOHServiceTileEnabled(): Boolean {
        return featureFlag.isIOHServiceTileEnabled()
    }

    fun isIOHWarehouseSavingFlagOn(): Boolean = featureFlag.isIOHWarehouseSavingsEnabled()

    fun isWarehouseLocatorFeatureFlagOn(): Boolean = featureFlag.isWarehouseFeatureFlagOn()

    fun isWarehouseToolsCarouselFlagOn(): Boolean = featureFlag.isWarehouseToolsCarouselEnabled()

    fun isPricesOffModelFlagEnabled(): Boolean = featureFlag.isPricesOffModelFeatureFlagOn()

    fun navigateToWarehouseLocator() {
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_legacy_warehouse_locator"))
    }

    fun navigateToWarehouseDetailsScreen() {
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_warehouse_details"))
    }

    /**
     * A null service name or URL is sent as an empty string, so the metadata map always holds both
     * keys.
     */
    fun navigateToServicesScreen(iohServiceItemConfig: IOHServiceItemConfig) {
        viewModelScope.launch {
            val metaData = mapOf(
                "name" to iohServiceItemConfig.serviceName.orEmpty(),
                "url" to iohServiceItemConfig.urlLink.orEmpty()
            )

            store.dispatch(
                NavigationAction.NavigateTo(
                    "warehouse_tools_to_services",
                    metaData)
            )
        }
    }

    fun navigateToSeeAllEvents() {
        store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_all_special_events"))
    }

    fun reportWarehouseToolsSpecialEventsSeeAllClickEvent() =
        analytics.reportWarehouseToolsSpecialEventsSeeAllClickEvent()

    fun reportWarehouseToolsScreenPageLoadEvent() =
        analytics.reportWarehouseToolsScreenPageLoadEvent()


    fun reportWarehouseToolsChangeWarehouseClickEvent() =
        analytics.reportWarehouseToolsChangeWarehouseClickEvent()


    fun reportWarehouseToolsLocatorButtonClickEvent() =
        analytics.reportWarehouseToolsLocatorButtonClickEvent()

    fun reportAncillaryTilesButtonClick(navName: String) {
        // Clicks on these three tile names are never reported; for example, "Pharmacy" is skipped,
        // while any other name is forwarded with its exact spelling, since matching is
        // case-sensitive.
        val excludedNavNames = listOf("Hearing Aid", "Optical", "Pharmacy")
        if (navName !in excludedNavNames) {
            analytics.reportAncillaryTilesButtonClick(navName = navName)
        }
    }


    fun reportWarehouseToolsViewDetailsClickEvent() =
        analytics.reportWarehouseToolsViewDetailsClickEvent()


    fun reportWarehouseToolsSearchWarehouseInventoryClickEvent() =
        analytics.reportWarehouseToolsSearchWarehouseInventoryClickEvent()


    fun reportWarehouseToolsSpecialEventClick(eventTitle: String) =
        analytics.reportWarehouseToolsSpecialEventClick(eventTitle = eventTitle)


    fun reportWarehouseToolsMySavingsClickEvent() =
        analytics.reportWarehouseToolsMySavingsClickEvent()


    fun reportWarehouseToolsMyListsClickEvent() =
        analytics.reportWarehouseToolsMyListsClickEvent()


    fun reportWarehouseToolsMyOrdersClickEvent() =
        analytics.reportWarehouseToolsMyOrdersClickEvent()

    fun reportWarehouseToolsCakeOrdersClickEvent() =
        analytics.reportWarehouseToolsCakeOrdersClickEvent()

    /**
     * A null result from the use case leaves the previously loaded services list unchanged.
     */
    fun fetchWarehouseServices(homeWarehouseId: Int) {
        viewModelScope.launch {
            warehouseToolsUserCase.getIOHWarehouseServices(
                homeWarehouseId
            )?.let {
                _warehouseServices.value = it
            }
        }
    }

    /**
     * Collects for as long as the upstream flow emits, switching to Main for each write; a null
     * item clears the savings title to null.
     */
    fun fetchTextContent() = viewModelScope.launch(Dispatchers.IO) {
        bffIohUserCase.iohTextContent().collect {
            withContext(Dispatchers.Main) {
                _savingsButtonTitle.value = it?.savingsTitle
            }
        }
    }

    fun navigateToMyOrdersScreen() {
        this.shouldWarehouseToolsPageLoadFired = true
        if (store.state.loginState.isLoggedIn) {
            store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_account_my_orders"))
        } else {
            store.dispatch(NavigationAction.NavigateTo("warehouse_tools_to_login"))
        }
    }

    fun categorySetNavigationArrowsEnabled() =
        featureFlag.categorySetNavigationArrowsEnabled()

    /**
     * Returns the mutable flow typed as StateFlow, so callers cannot set it through this
     * reference.
     */
    fun isFromExploreTab(): StateFlow<Boolean>
    {
        return  _isFromExploreTab
    }

    fun resetBottomIsFromExploreTab(){
        _isFromExploreTab.value = false
    }

    /**
     * The navigation flow is set to "" rather than null, and the cake-order flag is cleared, so a
     * later VALID membership update does not navigate again; "NA" replaces the current route in
     * the store.
     */
    fun resetNavigation() {
        _navigation.value = ""
        isCakeOrderButtonClicked = false
        store.dispatch(NavigationAction.NavigateTo("NA"))
    }


    fun isCakeOrderingEnabled(): Boolean {
        return featureFlag.isCakeOrderingEnabled()
    }

    /**
     * A null response or a null warehouse list becomes an empty list, so the flow always holds a
     * list.
     */
    fun getCakeOrderWarehouseList() {
        viewModelScope.launch(Dispatchers.IO) {
            val cakeOrderWarehouseList =
                warehouseToolsUserCase.getCakeOrderEnabledWarehouseList()?.warehouseList
                    ?: emptyList()
            _cakeOrderWarehouseList.value = cakeOrderWarehouseList
        }
    }

    /**
     * Does nothing when the territory is null or the carousel flag is off; on success, results
     * arrive through adCSDataModel instead of a return value.
     */
    fun fetchWarehouseCarousalData(territory: String?) = viewModelScope.launch {
        if (territory!= null && isWarehouseToolsCarouselFlagOn()) {
            csAdsProductListUseCase.fetchWhseToolsAdsListScreen(territory)
        }
    }

    /**
     * Completes without writing when the token state is not Success, the JWT is null, or it has no
     * email. The VALID membership branch awaits this before emitting cake-order navigation.
     */
    fun updateEmailAddress(): Deferred<Unit> = viewModelScope.async {
        val authTokenState = blankUtil.getToken()
        if (authTokenState is AuthTokenState.Success) {
            authTokenState.jwtToken?.let { jwtToken ->
                jwtToken.email
                    ?.let { email -> dataStorePrefManager.setUserEmail(email) }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the store observer so the store no longer calls into this cleared ViewModel;
        // when no observer was ever added, nothing happens.
        stateObserverId?.let { store.state.removeObserver(it) }
    }
}
