/*
 * Holds the main screen's shared UI state and links it to the global app store, preferences,
 * DataStore and feature flags. Screens write navigation and tab state into LiveData and Compose
 * state fields. Warehouse and delivery changes are turned into JSON and dispatched to the Store as
 * WarehouseAndDeliveryAction. Store updates come back through observers that feed
 * _configurationState, _deliveryCodeState and _warehouseNameFlow, and those observers only exist
 * after the host calls addAppStateObserver and observeWarehouseNameChanges. Every observer
 * registered is recorded so that onCleared can remove it from the store.
 */
package com.eldalix.app.android.ui.main

import android.content.Intent
import android.util.Log
import android.webkit.CookieManager
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.eldalix.app.account.utils.MembershipStatusUtil
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.di.IoDispatcher
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEventsImpl
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.android.ui.main.model.AncillaryData
import com.eldalix.app.android.ui.saving.ShoppingListMigrationHelper
import com.eldalix.app.android.ui.setting.baseurl.toMutableLiveData
import com.eldalix.app.android.ui.warehouse.model.Warehouse
import com.eldalix.app.android.util.isEmpty
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.locale.LocaleUtil
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.warehouse.data.mapper.WarehouseMapper
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.common.di.MainDispatcher
import com.eldalix.app.common.util.UserType
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.warehouse.Address
import com.eldalix.app.model.warehouse.JSWarehouseMapper
import com.eldalix.app.model.warehouse.JSWarehouseModel
import com.eldalix.app.model.warehouse.LocationType
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.nativesearch.data.config.SearchConfigProvider
import com.eldalix.app.sdui.bff.RequestQueryUtilImpl
import com.eldalix.app.splash.domain.SplashUseCase
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.statemanagement.homewarehouse.HomeWarehouseCoordinatesChange
import com.eldalix.app.statemanagement.login.LoginAction
import com.eldalix.app.statemanagement.navigation.NavigationAction
import com.eldalix.app.statemanagement.warehouse.WarehouseAndDeliveryAction
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.warehouse.storeselector.domain.GetDistributionCenterUseCase
import com.eldalix.app.warehouse.warehousemain.util.filter.WarehouseFilterManager
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hilt supplies every constructor argument, and the two dispatchers are chosen by qualifier so
 * getDeliveryCode can read DataStore on the IO one and hand results back on the main one. Some
 * dependencies are public vals so the hosting screen can reach them directly. The
 * shoppingContextsEvents parameter is only used to build the LiveData field of the same name.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    val costcoFirebaseManager: CostcoFirebaseManager,
    val analyticsManager: AnalyticsManager,
    val appConfigRepository: AppConfigRepository,
    val generalPreferences: GeneralPreferences,
    val appReviewController: AppReviewController,
    private val featureFlag: FeatureFlag,
    shoppingContextsEvents: ShoppingContextsEventsImpl,
    private val store: Store<GlobalAppState>,
    private val warehouseFilterManager: WarehouseFilterManager,
    private val localeManager: LocaleManager,
    private val firebaseRemoteConfig: CostcoFirebaseManager,
    private val dataStorePrefManager: DataStorePrefManager,
    private val localeUtil: LocaleUtil,
    private val splashUseCase: SplashUseCase,
    private val warehouseMapper: WarehouseMapper,
    private val jsonParser: JsonParser,
    private val jsWarehouseMapper: JSWarehouseMapper,
    private val configuration: Configuration,
    private val cookieUtil: CookieUtil,
    private val membershipStatusUtil: MembershipStatusUtil,
    private val getDistributionCenterUseCase: GetDistributionCenterUseCase,
    private val requestQueryUtilImpl: RequestQueryUtilImpl,
    private val searchConfigProvider: SearchConfigProvider,
    val cookieManager: CookieManager?,
    private val shoppingListMigrationHelper: ShoppingListMigrationHelper,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    companion object {
        const val KEY_ADOBE_SESSION_ENABLED = "adobe_session_enabled"
    }

    /**
     * Set by onSearchResult when the magnifying-icon flag is off. It holds no value until the
     * first redirect, and the lazy delegate creates the LiveData on first access.
     */
    val redirect: MutableLiveData<Redirect> by lazy {
        MutableLiveData<Redirect>()
    }

    val isNotificationUrl: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(false)
    }

    /**
     * Starts at an empty string rather than null, so observers see an empty value before any
     * redirect is set.
     */
    val redirectUrlDMC: MutableLiveData<String> by lazy {
        MutableLiveData<String>("")
    }

    val redirectUrlMoreMenu: MutableLiveData<MoreMenuRedirect> by lazy {
        MutableLiveData<MoreMenuRedirect>()
    }

    val verifyMeFallbackTab: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Written by onUrlChanged for every tab except Cart, whose URLs go to cartUrl instead.
     */
    val currentUrl: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val cartUrl: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    private val currentTab: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Built from currentTab through distinctUntilChanged, so setting the same tab name twice in a
     * row does not reach its observers a second time.
     */
    val _currentTab = currentTab.distinctUntilChanged().toMutableLiveData()

    /**
     * Reads the raw currentTab, so it returns null until setCurrentTab is first called.
     */
    fun getCurrentTab(): String? = currentTab.value

    val onWarehouseChangeReloadWebView: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    private val _selectedTab: MutableLiveData<SelectedTab> by lazy {
        MutableLiveData<SelectedTab>()
    }

    /**
     * Values from setSelectedTab pass through distinctUntilChanged, so a repeated SelectedTab that
     * compares equal to the previous one is not emitted again.
     */
    val selectedTab = _selectedTab.distinctUntilChanged().toMutableLiveData()

    val savedUrl: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val resetTabAt: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val newResetTabAt: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val resetWarehouseTabAt: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val resetAccountTabAt: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Written only through updateAncillaryData, which assigns .value and so must be called on the
     * main thread.
     */
    private val _ancillaryData = MutableLiveData<AncillaryData>()

    val ancillaryData: LiveData<AncillaryData> get() = _ancillaryData

    fun updateAncillaryData(
        name: String,
        feature: String,
        url: String
    ) {
        _ancillaryData.value = AncillaryData(name, feature, url)
    }

    /**
     * asLiveData collects the events flow only while this LiveData has an active observer.
     */
    val shoppingContextsEvents: LiveData<ShoppingContextsEvents.Event> =
        shoppingContextsEvents.events.asLiveData()

    /**
     * Id the store returns when addAppStateObserver registers. It is -1 until then, and onCleared
     * passes whatever is held here to removeObserver.
     */
    private var stateObserverID: Int = -1

    /**
     * Each observeWarehouseNameChanges call appends a closure that removes its own observer from
     * the store instance that call was given. onCleared runs all of them and empties the list.
     */
    private val warehouseNameObserverRemovals = mutableListOf<() -> Unit>()

    private val _configurationState: MutableLiveData<State> by lazy {
        MutableLiveData<State>()
    }
    /**
     * Fed by the observer from addAppStateObserver whenever a ConfigurationState arrives.
     */
    val configurationState: MutableLiveData<State> =
        _configurationState.toMutableLiveData()

    val onReceivePageTitle: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    private val _deliveryCodeState: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    /**
     * Fed by the same observer whenever a DefaultDeliveryCodeSync state arrives, carrying its
     * deliveryCode.
     */
    val deliveryCodeState: MutableLiveData<String> =
        _deliveryCodeState.toMutableLiveData()

    /**
     * Set by setOnboardingHomeWarehouseObject. updateDefaultWarehouseState reads its warehouseId
     * to decide which warehouse to dispatch.
     */
    private val _onboardingMyWarehouse: MutableStateFlow<WarehouseModel> = MutableStateFlow(
        WarehouseModel()
    )

    val onboardingMyWarehouse: StateFlow<WarehouseModel> get() = _onboardingMyWarehouse.asStateFlow()

    /**
     * Written by the observer from observeWarehouseNameChanges, where a null home warehouse name
     * becomes an empty string.
     */
    private val _warehouseNameFlow: MutableStateFlow<String> = MutableStateFlow("")
    val warehouseNameFlow: StateFlow<String> = _warehouseNameFlow.asStateFlow()

    /**
     * Loaded once in observeZipCodeChanges. Its internal visibility lets other code in the module
     * set it directly.
     */
    internal val _deliveryZipCode: MutableStateFlow<String> = MutableStateFlow("")
    val deliveryZipCode: StateFlow<String> = _deliveryZipCode.asStateFlow()

    /**
     * These Compose MutableState fields are read and assigned directly by UI code, and any
     * composable that reads one recomposes when it changes.
     */
    var deliveryCodeUpdated: MutableState<Boolean> = mutableStateOf(true)

    var appSettingTitle: MutableState<String> = mutableStateOf("")

    var isFavoriteWarehouseUpdated: MutableState<Boolean> = mutableStateOf(false)

    var offerId: MutableState<String> = mutableStateOf("")

    var genericFeaturePageId: MutableState<String> = mutableStateOf("")

    var genericFeaturePageUrl: MutableState<String> = mutableStateOf("")

    var offerDate: MutableState<String> = mutableStateOf("")

    /**
     * getBlankUtilUrl sets this to the URL it returns.
     */
    var lastLoadedUrl: String = ""

    /** Scripts for the shop's page (the US warehouse and delivery ZIP code refresh). */
    val scriptManager = ScriptManager()

    /**
     * Only the Firebase locale is set synchronously here. Loading login state, syncing the card
     * number, loading the ZIP code and migrating the shopping list run as viewModelScope
     * coroutines, so construction returns before they finish. The region key for ZIP-code
     * observation is computed once here, so later region or province changes do not change which
     * key is watched.
     */
    init {
        firebaseRemoteConfig.setLocale(getLocale())
        initLoginState()
        syncCardNumberWithDataStore()
        initMembershipStatus()
        observeZipCodeChanges(getUserRegionKey(), dataStorePrefManager)
        viewModelScope.launch {
            shoppingListMigrationHelper.migrateShoppingList()
        }
    }

    /** Controls if video should not play if user is not at explore tab. */
    private val _canPlayVideo: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Exposes the same MutableState object as _canPlayVideo, so a write through either name is
     * seen through both.
     */
    val videoStatusForExploreTab: MutableState<Boolean> = _canPlayVideo

    fun setVideoStatusForExploreTab(value: Boolean) {
        _canPlayVideo.value = value
    }

    @Suppress("TooGenericExceptionCaught", "PrintStackTrace")
    @VisibleForTesting
    fun getRegionKey(): String {
        // For every region except US and PR, the key joins the region and the province. For
        // example, region CA with province ON gives CAON, and US with province NY gives US. CA
        // with no stored province gives CA, because getRegionInfo substitutes an empty string.
        return if (getRegionInfo().first != "US" && getRegionInfo().first != "PR") {
            "${getRegionInfo().first}${getRegionInfo().second}"
        } else {
            "${getRegionInfo().first}"
        }
    }

    /**
     * A missing province becomes an empty string, while the region is returned as
     * generalPreferences gives it.
     */
    fun getRegionInfo(): Pair<String, String> {
        return Pair(
            generalPreferences.getSelectedRegion(),
            generalPreferences.getProvince() ?: ""
        )
    }

    private fun getLocale(): String {
        // Canadian users get fr_CA only when the device locale is exactly fr_CA, and en_CA
        // otherwise, so a CA user on fr_FR gets en_CA. Every other region gets en_US.
        return if (localeManager.userRegionIsCA()) {
            if (localeUtil.getDeviceLocale() == "fr_CA") "fr_CA" else "en_CA"
        } else {
            "en_US"
        }
    }

    private fun initLoginState() {
        viewModelScope.launch {
            // getLoggedIn suspends. Its result is then dispatched to the store as a LoggedIn
            // action, so store consumers see the persisted login state.
            val isLoggedIn = dataStorePrefManager.getLoggedIn()
            Log.i("DMCLogger", "Fetched login state from DataStore: isLoggedIn = $isLoggedIn")
            store.dispatch(LoginAction.LoggedIn(isLoggedIn))
        }
    }

    private fun initMembershipStatus() {
        membershipStatusUtil.dispatchMembershipStatus()
    }

    @Suppress("TooGenericExceptionCaught", "PrintStackTrace")
    private fun preferredWebViewWarehouse(warehouse: String): WarehouseModel {
        // Parses the JSON string into a JSWarehouseModel and maps it to a WarehouseModel. Any
        // exception while parsing or mapping yields an empty WarehouseModel(), so callers always
        // receive a model.
        return try {
            jsonParser.encodeToObject(warehouse, JSWarehouseModel::class).let {
                jsWarehouseMapper.mapJSWarehouseToModel(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WarehouseModel()
        }
    }

    fun transformData(warehouseModel: WarehouseModel): Warehouse {
        return warehouseMapper.mapToWarehouse(warehouseModel)
    }

    fun addAppStateObserver() {
        // Only two state types are forwarded, ConfigurationState and DefaultDeliveryCodeSync, and
        // all other states are ignored. The values are assigned with .value, so onUpdate has to
        // arrive on the main thread.
        stateObserverID = store.getState().addObserver(
            object : Observer<State> {
                override fun onUpdate(state: State) {
                    if (state is ConfigurationState) {
                        this@MainViewModel._configurationState.value = state
                    } else if (state is WarehouseDeliveryCodeSelectorState.DefaultDeliveryCodeSync) {
                        this@MainViewModel._deliveryCodeState.value = state.deliveryCode
                    }
                }
            }
        )
    }

    /**
     * Checks whether the app was started by a VIEW intent pointing to a Logoff url.
     *
     * @param intent
     * @return true, user is in Intent external login state.
     */
    fun isStartExternalLogOffWebBrowser(intent: Intent?): Boolean {
        with(intent) {
            // Returns true only for a non-null ACTION_VIEW intent whose data string contains one
            // of the two logoff paths. A null intent, any other action or null data gives false.
            if (this != null && this.action == Intent.ACTION_VIEW) {
                this.dataString?.let { dataString ->
                    if (dataString.contains("eldalix.com/Logoff") || dataString.contains("costco.ca/Logoff")) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun setCanadaProvince(warehouse: WarehouseModel) {
        // The province is stored only when the user region is CA and the warehouse is not in the
        // US. A null address or territory leaves the stored province unchanged, and so does a
        // warehouse whose countryName is US.
        if (localeManager.userRegionIsCA()) {
            if (warehouse.address?.countryName != "US") {
                warehouse.address?.territory?.let {
                    generalPreferences.setProvince(it)
                }
            }
        }
    }

    fun checkDmcSetUp() {
        // A null or empty card number skips the review task, so only a stored card reports
        // DIGITAL_MEMBERSHIP_CARD as completed.
        if (!generalPreferences.getMemberCardNumber().isNullOrEmpty()) {
            appReviewController.onTaskCompleted(UserType.DIGITAL_MEMBERSHIP_CARD)
        }
    }

    @Suppress("TooGenericExceptionCaught", "PrintStackTrace")
    fun convertJsonToString(warehouse: WarehouseModel): String {
        // Serialises the model to JSON. On any exception it returns an empty string, which the
        // callers dispatch as is.
        return try {
            jsonParser.decodeToJson(warehouse)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun updateDefaultDeliveryCodeState(defaultDeliveryCode: String) {
        // Does nothing when the warehouse selector flag is off. Otherwise the store update is
        // dispatched first, and then the distribution center refresh starts in a coroutine that
        // does not block the caller.
        if (featureFlag.isWarehouseSelectorFeatureFlagOn()) {
            store.dispatch(WarehouseAndDeliveryAction.DefaultDeliveryCodeChange(defaultDeliveryCode))
            updateDistributionCenter(defaultDeliveryCode)
        }
    }

    fun updateDistributionCenter(defaultDeliveryCode: String) {
        viewModelScope.launch {
            // Passes the new delivery code together with the user's state location taken from
            // requestQueryUtilImpl.
            getDistributionCenterUseCase
                .updateDistributionCenterLocations(defaultDeliveryCode, requestQueryUtilImpl.getUserStateLocation())
        }
    }

    fun updateDefaultWarehouseState(defaultWarehouse: String) {
        if (featureFlag.isWarehouseSelectorFeatureFlagOn()) {
            val eventOnboarding = _onboardingMyWarehouse.value.warehouseId == -1
            // When the stored onboarding model has warehouseId -1, the web view's JSON is parsed.
            // Its coordinates become the home warehouse coordinates, with 0.0 for a missing
            // latitude or longitude, and the re-serialised model is dispatched. Otherwise the
            // onboarding model is dispatched and the defaultWarehouse argument is ignored.
            if (eventOnboarding) {
                val preferredWebViewWarehouse = preferredWebViewWarehouse(defaultWarehouse)
                convertJsonToString(preferredWebViewWarehouse).also { data ->
                    store.getState().setHomeWarehouseCoordinates(
                        HomeWarehouseCoordinatesChange(
                            LatLng(
                                preferredWebViewWarehouse.address?.latitude ?: 0.0,
                                preferredWebViewWarehouse.address?.longitude ?: 0.0
                            )
                        )
                    )
                    store.dispatch(WarehouseAndDeliveryAction.DefaultWarehouseChange(data))
                }
            } else {
                convertJsonToString(_onboardingMyWarehouse.value).also { data ->
                    store.dispatch(
                        WarehouseAndDeliveryAction.DefaultWarehouseChange(data)
                    )
                }
            }
        }
    }

    fun setOnboardingHomeWarehouseObject(warehouse: WarehouseModel) {
        _onboardingMyWarehouse.value = warehouse
    }

    /**
     * These methods return FeatureFlag values unchanged, so callers need not hold FeatureFlag
     * themselves.
     */
    fun isSecureFeatureFlagIsDisabled(): Boolean {
        return featureFlag.isSecureScreenshotFlagDisabled()
    }

    fun isGRSEnabled(): Boolean {
        return featureFlag.isGRSEnabled()
    }

    fun isGRSCLPEnabled(): Boolean {
        return featureFlag.isGRSCLPEnabled()
    }

    fun isWarehouseFeatureFlagEnabled(): Boolean {
        return featureFlag.isWarehouseFeatureFlagOn()
    }

    fun isWarehouseSelectorFlagOn(): Boolean {
        return featureFlag.isWarehouseSelectorFeatureFlagOn()
    }

    fun isDisableWarehouseBD(): Boolean {
        return featureFlag.isDisableWarehouseBD()
    }

    fun isOnboardingFlagEnabled(): Boolean {
        return featureFlag.isOnboardingFlagOn()
    }

    fun isWarehouseIOHEnabled(): Boolean {
        return featureFlag.isWarehouseIOHFlagOn()
    }

    fun isWmhmdaFlagOn(): Boolean {
        return featureFlag.isWmhmdaFlagOn()
    }

    fun isClearVolleyManagerCache(): Boolean {
        return featureFlag.isClearVolleyManagerCache()
    }
    fun isDMCHalfSheetFlagOn(): Boolean {
        return featureFlag.isDMCHalfSheetOn()
    }

    fun isSafePharmacyNavigation(): Boolean {
        return featureFlag.isFeatureEnableSafePharmacyNavigation()
    }

    @Suppress("TooGenericExceptionCaught", "PrintStackTrace")
    fun getDeliveryCode(callback: (String) -> Unit) {
        // Reads the ZIP code for the current region key on the IO dispatcher, then switches to the
        // main dispatcher so the callback can touch UI state. If viewModelScope is cancelled
        // first, the callback never runs.
        viewModelScope.launch(ioDispatcher) {
            val deliveryZipCode = dataStorePrefManager.getDeliveryZipCode(getRegionKey())
            withContext(mainDispatcher) {
                callback(deliveryZipCode)
            }
        }
    }

    fun isIANavHeaderFeatureFlagOn(): Boolean {
        return featureFlag.isIANavHeaderFeatureFlagOn()
    }

    fun navigateToPage(navConstant: String) {
        store.dispatch(NavigationAction.NavigateTo(navConstant))
    }

    fun onSearchResult(
        url: String,
        title: String,
        queryParams: Map<String, String>,
        bottomTabNavigationViewModel: BottomTabNavigationViewModel
    ) {
        // With the magnifying-icon flag on, the result opens through the bottom-tab navigation
        // model as a browse screen without popping the back stack. With the flag off, a
        // SearchResult redirect is posted for the screen to handle.
        if (isMagnifyingIconFlagOn()) {
            bottomTabNavigationViewModel.launchBrowse(
                title,
                url,
                queryParams,
                true,
                shouldPopOneEntityInBackStack = false,
                isSearchResult = true
            )
        } else {
            redirect.value = Redirect.SearchResult(url, title, queryParams)
        }
    }

    @Suppress("TooGenericExceptionCaught", "PrintStackTrace")
    fun onReceivedPageTitle() {
        // Assigning true on every call still notifies observers each time, because LiveData
        // dispatches every setValue even when the value is unchanged.
        onReceivePageTitle.value = true
    }

    fun isMagnifyingIconFlagOn(): Boolean {
        return featureFlag.isMagnifyingIconFlagOn()
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the app-state observer and every warehouse-name observer, so the store no longer
        // calls into this cleared view model. The list is then emptied so no closure can run
        // twice.
        store.getState().removeObserver(stateObserverID)
        warehouseNameObserverRemovals.forEach { it() }
        warehouseNameObserverRemovals.clear()
    }

    fun onUrlChanged(
        url: String,
        tabPosition: Int,
        mainWebViewViewModel: MainWebViewViewModel,
    ) {
        // The tab position goes to the web-view model first. The URL is then routed by tab name:
        // to cartUrl on the Cart tab, and to currentUrl on any other tab or before any tab is set.
        mainWebViewViewModel.onUrlChanged(tabPosition)

        if (currentTab.value == "Cart") {
            cartUrl.value = url
        } else {
            currentUrl.value = url
        }
    }

    /**
     * Url carries a plain address. SearchResult carries exactly what onSearchResult passes when
     * the magnifying-icon flag is off.
     */
    sealed interface Redirect {
        data class Url(val redirectUrl: String) : Redirect

        data class SearchResult(
            val url: String,
            val title: String,
            val queryParams: Map<String, String>
        ) : Redirect
    }

    sealed interface MoreMenuRedirect {
        object NoRedirect : MoreMenuRedirect

        data class Url @JvmOverloads constructor(val url: String, val title: String? = null) : MoreMenuRedirect
    }

    fun setCurrentTab(tab: String) {
        currentTab.value = tab
    }

    fun reportContentSelected(content: String) {
        analyticsManager.reportContentSelected(content)
    }

    fun reportBottomBarNavClickTabAnalytics(position: Int) {
        analyticsManager.reportBottomBarNavClickTab(position)
    }

    @Suppress("MagicNumber")
    fun setSelectedTab(tab: Int, shouldHideHomePage: Boolean = false) {
        when (tab) {
            0 -> _selectedTab.value = SelectedTab(0, shouldHideHomePage)
            1 -> _selectedTab.value = SelectedTab(1, shouldHideHomePage)
            2 -> _selectedTab.value = SelectedTab(2, shouldHideHomePage)
            3 -> _selectedTab.value = SelectedTab(3, shouldHideHomePage)
            4 -> _selectedTab.value = SelectedTab(4, shouldHideHomePage)
        }
    }

    fun onWarehouseTabClick() {
        // The review controller is called inside a coroutine, so the tap handler returns at once.
        viewModelScope.launch {
            appReviewController.onUserActivityStarted(UserActivityType.WAREHOUSE_TAPPED)
        }
    }

    /**
     * Once the Home Warehouse model is changed, this method will call the store to change it as well.
     */
    fun dispatchSelectedWarehouseAndDeliveryCodeState(warehouse: WarehouseModel) {
        // The warehouse is dispatched synchronously, but the delivery code follows later, after
        // getDeliveryCode reads DataStore, so store observers see the two changes separately and
        // in that order. Unlike updateDefaultWarehouseState, this path does not check the
        // warehouse selector flag.
        store.dispatch(
            WarehouseAndDeliveryAction.DefaultWarehouseChange(convertJsonToString(warehouse))
        )
        getDeliveryCode { deliveryCode ->
            store.dispatch(
                WarehouseAndDeliveryAction.DefaultDeliveryCodeChange(deliveryCode)
            )
        }
    }

    /**
     * A null territory or country name becomes an empty string, and isBDLocation is taken from
     * isBDorHS.
     */
    fun mapToHomeWarehouseState(warehouse: Warehouse): WarehouseDeliveryCodeSelectorState.HomeWarehouse {
        return WarehouseDeliveryCodeSelectorState.HomeWarehouse(
            homeWarehouseName = warehouse.name,
            homeWarehouseTerritory = warehouse.address.territory ?: "",
            homeWarehouseId = warehouse.warehouseId,
            homeWarehouseRegion = warehouse.address.countryName ?: "",
            isBDLocation = warehouse.isBDorHS()
        )
    }

    fun isInboxFeatureFlagOn(): Boolean {
        return featureFlag.isInboxFeatureFlagOn()
    }

    fun isNewInboxScrollToViewEnable(): Boolean {
        return featureFlag.isNewInboxScrollToViewEnable()
    }

    fun isNewBottomNavigationFlagOn(): Boolean {
        return featureFlag.isNewBottomNavigationFlagOn()
    }

    fun isNoInternetFlagOn(): Boolean {
        return featureFlag.isNoInternetFlagOn()
    }

    fun isMDOFlagEnabled(): Boolean {
        return featureFlag.isMDOEnabled()
    }

    fun isSavingsFeatureFlagEnabled(): Boolean {
        return featureFlag.isSavingsFeatureFlagOn()
    }

    fun isCALegalTaxableFlagEnabled(): Boolean {
        return featureFlag.isCALegalTaxableFlagEnabled()
    }

    fun isNativePDPEnabled(): Boolean {
        return featureFlag.isNativePDPFeatureFlagOn()
    }

    /**
     * Both report methods send a fixed message through the same analytics call and differ only in
     * the text.
     */
    fun reportNoInternetError() {
        analyticsManager.reportNoInternetError(
            "No Internet Connection | Costco Mobile app cannot connect to the internet"
        )
    }

    fun reportNoInternetErrorAnalyticsForSavings() {
        analyticsManager.reportNoInternetError(
            "No Internet Connection | The Costco Mobile App cannot retrieve savings at this time"
        )
    }

    fun shouldContentstackSync(): Boolean {
        // True only while the current tab name is exactly Explore. Before any tab is set the value
        // is null, which gives false.
        return getCurrentTab() == "Explore"
    }

    /**
     * Returns the launched Job, so a caller can join it to be sure the email has been stored.
     */
    fun updateUserEmailAddress(email: String): Job = viewModelScope.launch {
        dataStorePrefManager.setUserEmail(email)
    }

    /**
     * Stores both values in preferences and then sets the locale manager's region.
     * configuration.setLocale comes last, reading the locale from localeManager after its region
     * has changed.
     */
    fun setRegionAndProvince(region: String, province: String) {
        generalPreferences.setSelectedRegion(region)
        generalPreferences.setProvince(province)
        localeManager.setUserRegion(region)
        configuration.setLocale(localeManager.getLocaleForConfig().toString())
    }
    /**
     * Unlike setRegionAndProvince, this touches neither the preferences nor the configuration
     * locale.
     */
    fun setLocaleUserRegion(userLocale: String, firebaseLocale: String) {
        localeManager.setUserRegion(userLocale)
        firebaseRemoteConfig.setLocale(firebaseLocale)
    }

    fun observeZipCodeChanges(
        regionKey: String,
        dataStorePrefManager: DataStorePrefManager
    ) {
        // The current ZIP code is loaded once into _deliveryZipCode, and a second coroutine runs
        // ZipCodeChangesObserver for the same region key. Both end when viewModelScope is
        // cancelled.
        viewModelScope.launch {
            _deliveryZipCode.value = dataStorePrefManager.getDeliveryZipCode(regionKey)
        }
        viewModelScope.launch { ZipCodeChangesObserver(dataStorePrefManager, regionKey, this@MainViewModel).observe() }
    }

    fun observeWarehouseNameChanges(
        store: Store<GlobalAppState>,
        dataStorePrefManager: DataStorePrefManager
    ) {
        // Registration happens inside a coroutine, so the observer and its removal closure are
        // added after this method returns, and each call adds one more observer. Only
        // HomeWarehouse states update the name flow.
        viewModelScope.launch {
            val observerId = store.getState().addObserver(
                object : Observer<State> {
                    override fun onUpdate(state: State) {
                        if (state is WarehouseDeliveryCodeSelectorState.HomeWarehouse) {
                            _warehouseNameFlow.value = state.homeWarehouseName ?: ""
                        }
                    }
                }
            )
            warehouseNameObserverRemovals.add { store.getState().removeObserver(observerId) }
        }
    }

    /**
     * Checks whether any warehouse filter is active.
     *
     * @return true if there is not an active warehouse filter
     */
    fun isWarehouseFiltersEmpty(): Boolean {
        return warehouseFilterManager.getActiveFilters().size <= 0
    }

    /**
     * Builds a WarehouseModel positionally from a Warehouse. Null strings become empty, missing
     * coordinates become 0.0, and the literal nulls leave those WarehouseModel fields unset.
     */
    fun transformData(warehouse: Warehouse): WarehouseModel {
        return WarehouseModel(
            warehouse.warehouseId,
            warehouse.name ?: "",
            warehouse.phone ?: "",
            Address(
                warehouse.address?.geoText ?: "",
                warehouse.address?.postalCode ?: "",
                warehouse.address?.line1 ?: "",
                warehouse.address?.line2 ?: "",
                warehouse.address?.city ?: "",
                warehouse.address?.countryName ?: "",
                warehouse.address?.territory ?: "",
                warehouse.address?.latitude ?: 0.0,
                warehouse.address?.longitude ?: 0.0
            ),
            warehouse.regionCode ?: "",
            null,
            null,
            null,
            null,
            null,
            warehouse.distanceUnit ?: "",
            warehouse.openingDate ?: "",
            null,
            null,
            LocationType(
                code = warehouse.type.code ?: "",
                warehouse.type.name ?: ""
            ),
            LocationType(
                code = warehouse.subType.code ?: "",
                warehouse.subType.name ?: ""
            )
        )
    }

    /**
     * Both navigation URL getters return whatever appConfigRepository provides.
     */
    fun getNavigationItemUrlFromCostcoHome(): String {
        return appConfigRepository.getNavigationItemUrlFromCostcoHome()
    }

    fun getNavigationItemUrlFromMyAccount(): String {
        return appConfigRepository.getNavigationItemUrlFromMyAccount()
    }

    fun isWarehouseGeofencingEnabled(): Boolean {
        return featureFlag.isWarehouseGeofencingEnabled()
    }

    fun getBlankUtilUrl(): String {
        var defaultUrl = searchConfigProvider.cartUrl
        // The configured cart URL is used unless it is empty or the literal string null. The
        // fallback depends only on whether the user region is CA.
        if (defaultUrl.isEmpty() || defaultUrl == "null") {
            // Fallback blank page that skips analytics
            defaultUrl = if (localeManager.userRegionIsCA()) {
                "https://www.costco.ca/BlankUtilView?ignoreAnalytics=YES"
            } else {
                "https://www.eldalix.com/BlankUtilView?ignoreAnalytics=YES"
            }
        }
        // lastLoadedUrl always ends up equal to the returned URL.
        if (lastLoadedUrl != defaultUrl) {
            lastLoadedUrl = defaultUrl
        }
        return defaultUrl
    }

    fun shouldReloadBlankPage(): Boolean {
        // A null answer from the provider is treated as no reload.
        return searchConfigProvider.shouldReloadBlankPage() ?: false
    }

    fun getBlankUtilReload(): Int {
        // A missing cartReloadTime falls back to 30 * 60, which is 1800.
        return searchConfigProvider.cartReloadTime ?: (30 * 60)
    }
    fun isWebViewReloadRequiredOnWarehouseAndDeliveryUpdate(resetRequired: Boolean) {
        // The value is assigned on every call, so observers are notified even when the flag has
        // not changed.
        onWarehouseChangeReloadWebView.value = resetRequired
    }

    // Copies the member card number from shared preferences to DataStore when DataStore has none
    private fun syncCardNumberWithDataStore() {
        // The DataStore value is overwritten only when it is null or empty, so an existing
        // DataStore card number wins over the one in shared preferences. An empty
        // shared-preferences value skips the DataStore read entirely.
        viewModelScope.launch {
            val cardNumberInSharedPref = generalPreferences.getMemberCardNumber()
            if (cardNumberInSharedPref.isNotEmpty()) {
                val cardNumberInDataStore = dataStorePrefManager.getMemberCardNumber()
                if (cardNumberInDataStore.isNullOrEmpty()) {
                    dataStorePrefManager.setMemberCardNumber(cardNumberInSharedPref)
                }
            }
        }
    }

    /**
     * Public alias of getRegionKey, used in init to pick the key for ZIP-code observation.
     */
    fun getUserRegionKey(): String = getRegionKey()
}
