/*
 * Backs the Shop screen: it loads departments, featured services and server-driven Shop menu
 * content into StateFlows that the UI collects, applies Contentstack page settings for department
 * icons and redirect URLs, and reports analytics and telemetry. The init block fills localized
 * labels, starts the loading/error observer and fetches page settings. The screen then calls
 * getDepartmentList and getFeatureServicesList. The path of the second depends on the shop-menu
 * redesign flag: with it on, featured services arrive as a UiState.Ready holding top and bottom
 * SDUI components; otherwise they arrive as a Department list sorted for the current grid column
 * count. Product heart and cart changes are written back into that Ready state. The grid/list
 * toggle is persisted in DataStore and sets the view type sent with analytics, while the
 * department name, region and location are written to the process-wide ShopDataStore object.
 */
package com.eldalix.app.shop.presentation.ui

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.contentstack.PageSettingsKeyProvider
import com.eldalix.app.model.util.Response
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.contentstack.model.ShopMenuPropertyWrapper
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.core.telemetry.Telemetry
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.grs.model.Department
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.SdUiContentstack
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.domain.usecase.ContentStackUseCase
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.setHeartState
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.updateCartData
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.shopmenuredesign.ShopMenuScaffoldContentModel
import com.eldalix.app.shop.R
import com.eldalix.app.shop.analytics.AnalyticsConstants
import com.eldalix.app.shop.analytics.ShopAnalytics
import com.eldalix.app.shop.data.model.TopAndBottomServices
import com.eldalix.app.shop.domain.usecase.AllDepartmentDataUseCase
import com.eldalix.app.shop.domain.usecase.FeatureServicesUseCase
import com.eldalix.app.shop.domain.usecase.UiState
import com.eldalix.app.shop.util.ORIENTATION
import com.eldalix.app.shop.util.ShopDataStore
import com.eldalix.app.shop.util.ShopDataStoreHelper
import com.eldalix.app.shop.util.ShopFailSafeUtil
import com.eldalix.app.shop.util.ShopFeatureUtil
import com.eldalix.app.shop.util.ShopMenuMaxHeightRowUtil
import com.eldalix.app.shop.util.TransactionTypeEnum
import com.eldalix.app.shop.util.isEqual
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.StringResourceProvider
import com.eldalix.app.ui.util.a11y.SafeFocus
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import java.text.Collator
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@HiltViewModel
class ShopViewModel @Inject constructor(
    private val contentStackUseCase: ContentStackUseCase,
    private val allDepartmentDataUseCase: AllDepartmentDataUseCase,
    private val featureServicesUseCase: FeatureServicesUseCase,
    private val shopAnalytics: ShopAnalytics,
    private val grsConfigProvider: GrsConfigProvider,
    private val sdUiContentstack: SdUiContentstack,
    val sdUiUseCase: SdUiUseCase,
    private val maxHeightRowUtil: ShopMenuMaxHeightRowUtil,
    internal val logger: Logger,
    private val telemetry: Telemetry,
    private val shopFeatureUtil: ShopFeatureUtil,
    internal val featureFlag: FeatureFlag,
    private val nativeCategoryLandingHelperUtil: NativeCategoryLandingHelperUtil,
    private val localeUtil: LocaleUtil,
    private val remoteStrings: RemoteStrings,
    private val stringResourceProvider: StringResourceProvider,
    private val dataStorePref: DataStorePref,
    private val store: Store<GlobalAppState>,
    private val cookieUtil: CookieUtil,
    private val json: Json,
    private val baseUrlRepository: FeaturesNavigationInfoBaseUrlRepository,
    private val analyticsDataHelper: AnalyticsDataHelper,
) : ViewModel() {

    /**
     * Stays Idle until a redesigned Shop menu scaffold is fetched; after that it holds
     * UiState.Ready, which updateProductUIState rewrites in place when hearts or cart data change.
     */
    private val _featuredServicesUiState = MutableStateFlow<UiState>(UiState.Idle)

    /**
     * Set by startPageLoadTelemetry and read by stopPageLoadTelemetry; a second start overwrites
     * the id, so only the latest transaction can be stopped from here.
     */
    private var transactionId: String? = null

    /**
     * Pill-bar selection state, written together by setPillBarItemData and cleared together by
     * resetPillBarItemData so the name, URL and flag never disagree.
     */
    private var subDepartmentName: String? = null
    private var url: String? = null
    var isFromPillBar: Boolean = false
        private set

    val pillBarItemUrl: String?
        get() = url

    val requestFocusState: LiveData<SafeFocus>
        get() = _requestFocusState

    val shopDataStore: ShopDataStore
        get() = ShopDataStore

    /**
     * Last icon map built from the shop_menu_assets_app page setting, already joined with the
     * asset domain.
     */
    private var pageSettingsIconMap: Map<String, String> = emptyMap()

    /**
     * Redirect URLs from the shop_menu_app page setting; an entry without redirectUrls keeps the
     * previous map instead of clearing it.
     */
    var pageSettingsRedirectMap: Map<String, String> = emptyMap()

    // iconMap
    private val _iconMap = MutableStateFlow<Map<String, String>>(emptyMap())
    val iconMap: StateFlow<Map<String, String>> get() = _iconMap

    /**
     * Starts with one default Department rather than an empty list, so the UI has a placeholder
     * and the error flag stays false before the first load.
     */
    private var _featureServiceList = MutableStateFlow(
        listOf<Department>(
            Department()
        )
    )

    val featureServiceList: StateFlow<List<Department>>
        get() = _featureServiceList.asStateFlow()

    /**
     * Same single-placeholder start as the featured list; observeDataChanges treats only an empty
     * list as an error, so the placeholder never raises it.
     */
    internal var _allDepartmentList = MutableStateFlow(listOf<Department>(Department()))

    val allDepartmentList: StateFlow<List<Department>>
        get() = _allDepartmentList.asStateFlow()

    /**
     * Column count for the legacy featured-services grid; 3 matches the PORTRAIT case of
     * updateGrids until the screen reports its orientation.
     */
    private var _gridCount = MutableStateFlow(3)
    /**
     * True from construction, so the loader shows until getDepartmentList gets its first emission.
     */
    internal var _loaderVisibility = MutableStateFlow(true)
    internal var _isErrorLoadingData = MutableStateFlow(false)
    /**
     * Unsorted featured services kept so updateGrids can re-sort them for a new column count
     * without fetching again.
     */
    internal var serviceList: List<Department> = emptyList()
    /**
     * Filled from the cache use case only when the redesign flag is off; getDepartmentListCache
     * returns early otherwise.
     */
    var allDepartmentCacheList: List<Department> = emptyList()
    private val _requestFocusState = MutableLiveData<SafeFocus>()

    /**
     * Snapshot state map so Compose readers recompose when labels change; keys are the companion
     * constants.
     */
    var stringsMap: SnapshotStateMap<String, String> = mutableStateMapOf()

    val onUiClickEventState = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)
    val onClickNetworkEventState = MutableStateFlow<OnClickNetworkEvent>(
        DefaultOnClickNetworkEvent
    )
    /**
     * Seeded once from the global store's login state at construction; nothing in this class
     * updates it afterwards.
     */
    val loggedInFlow = MutableStateFlow(store.state.loginState.isLoggedIn)

    /**
     * Child department URLs whose "All " name prefix prepareValidShopMenuList strips.
     */
    val blockedCategories = listOf("/view-more.html")

    /**
     * All three run on construction: the observer is collecting before any load starts, and the
     * labels are filled synchronously, before the first frame reads stringsMap.
     */
    init {
        observeDataChanges()
        fetchLocalizedStrings()
        fetchPageSettings()
    }

    /**
     * Returns the raw service list, not the grid-sorted one exposed by featureServiceList.
     */
    fun getFeatureServiceList_2(): List<Department> {
        return serviceList
    }

    /**
     * Each label prefers the remote text for its key and falls back to the bundled resource, so
     * the map always has all seven keys after init.
     */
    private fun fetchLocalizedStrings() {
        stringsMap[GRID_VIEW] = GRID_VIEW.toLocalizedString(R.string.grid_view)
        stringsMap[List_VIEW] = List_VIEW.toLocalizedString(R.string.list_view)
        stringsMap[GRID] = GRID.toLocalizedString(R.string.grid)
        stringsMap[LIST] = LIST.toLocalizedString(R.string.list)
        stringsMap[SHOP_BY_CATEGORY] = SHOP_BY_CATEGORY.toLocalizedString(R.string.shop_by_category)
        stringsMap[SWITCH_BUTTON_ON] = SWITCH_BUTTON_ON.toLocalizedString(R.string.switch_button_on)
        stringsMap[SWITCH_BUTTON_OFF] =
            SWITCH_BUTTON_OFF.toLocalizedString(R.string.switch_button_off)
    }

    // Remote text for this key, or the bundled string resource when the remote one is missing
    private fun String.toLocalizedString(resId: Int): String {
        return remoteStrings.getText(RemoteText("", this))?.takeIf { it.isNotEmpty() }
            ?: stringResourceProvider.getString(resId)
    }

    private fun fetchPageSettings() {
        // Runs on the IO dispatcher; with CACHE_THEN_NETWORK the flow can emit a cached value and
        // then a network value, and collectLatest drops an unfinished handling of the cached one
        // when the newer value arrives.
        viewModelScope.launch(Dispatchers.IO) {
            val keysList = listOf(
                PageSettingsKeyProvider.INSTANCE.shopTabSettingsKeys
            )
            // collectLatest suspends until each flow completes, so key lists are handled one after
            // another; a null flow from the fetch skips that list.
            keysList.forEach { keys ->
                sdUiContentstack.fetchPageSettingsEntries(keys, CachePolicy.CACHE_THEN_NETWORK)
                    ?.collectLatest {
                        handlePageSettingsResponse(it, keys)
                    }
            }
        }
    }

    /**
     * Internal function to update the local page settings and icon map from content stack.
     * @param pageSettings The list of page settings objects to parse.
     */
    internal fun updateContentStackPageSettings(pageSettings: List<PageSettingsDto>) {
        // Only the first entry with this development key is used; its properties string is a JSON
        // array and only its first wrapper is read. decodeFromString throws on malformed JSON, and
        // that exception reaches the caller.
        val redirectUrlItem = pageSettings.firstOrNull { it.developmentKey == "shop_menu_app" }
        if (redirectUrlItem != null) {
            val properties = redirectUrlItem.properties
            val wrapper = if (properties != null) {
                json.decodeFromString(ListSerializer(ShopMenuPropertyWrapper.serializer()), properties)
                    .firstOrNull()
            } else null
            if (wrapper != null) {
                pageSettingsRedirectMap = wrapper.redirectUrls ?: pageSettingsRedirectMap
            }
        }
        // Icon URLs are asset domain plus icon path: a domain "B" and an icon "/a.png" give
        // "B/a.png". With no domain and no icon the value is empty and filtered out. A present
        // entry whose properties are null yields an empty map, which clears the icons.
        val iconItem = pageSettings.firstOrNull { it.developmentKey == "shop_menu_assets_app" }
        if (iconItem != null) {
            val properties = iconItem.properties
            val wrapper = if (properties != null) {
                json.decodeFromString(ListSerializer(ShopMenuPropertyWrapper.serializer()), properties)
                    .firstOrNull()
            } else null
            val baseUrl = wrapper?.assetDomain?.get("name") ?: ""
            val map = wrapper?.shopMenu
                ?.mapValues { baseUrl + (it.value.icon ?: "") }
                ?.filterValues { it.isNotEmpty() }
                ?: emptyMap()
            pageSettingsIconMap = map

            // Remote -> UI
            _iconMap.value = pageSettingsIconMap
            // Icons are applied to the department list current at this moment; departments whose
            // key is not in the map keep their existing imageUrl.
            updateDepartmentIcons(_allDepartmentList.value, iconMap.value)
        }
    }

    /**
     * Rebuilds the whole tree and replaces _allDepartmentList with the result, so callers pass the
     * list they want decorated, usually the current value.
     */
    fun updateDepartmentIcons(dept: List<Department>, iconMap: Map<String, String>) {
        fun updateDepartment(
            shopMenuMap: Map<String, String>,
            department: Department
        ): Department {
            // The lookup key is the URL without the leading slash and the .html suffix:
            // "/appliances.html" becomes "appliances".
            val key = department.url.removePrefix("/").removeSuffix(".html")
            val icon = shopMenuMap[key] ?: department.imageUrl
            return department.copy(
                imageUrl = icon,
                children = department.children.map { updateDepartment(shopMenuMap, it) }
            )
        }

        _allDepartmentList.value = dept.map { department ->
            updateDepartment(iconMap, department)
        }
    }

    /**
     * update replaces the value regardless of the current state; used only after a new scaffold
     * arrives.
     */
    private fun updateFeaturedServicesUiState(uiState: UiState) {
        _featuredServicesUiState.update { uiState }
    }

    /**
     * Updates the Shop tab state from the given scaffold content.
     * @param shopMenuScaffoldContent A model consisting list of components.
     */
    private fun invalidateShopMenuPageStatus(shopMenuScaffoldContent: ShopMenuScaffoldContentModel) {
        // Flattens every top screen component into one header list and every bottom one into one
        // body list, keeping their order; TopAndBottomServices holds only these two flat lists.
        val headerComponentList = mutableListOf<SdUiComponentType>()
        shopMenuScaffoldContent.topComponents.forEach { components ->
            headerComponentList.addAll(components.sdUiComponentTypes)
        }
        val bodyComponentList = mutableListOf<SdUiComponentType>()
        shopMenuScaffoldContent.bottomComponents.forEach { components ->
            bodyComponentList.addAll(components.sdUiComponentTypes)
        }

        updateFeaturedServicesUiState(
            UiState.Ready(
                TopAndBottomServices(
                    headerComponentList,
                    bodyComponentList
                )
            )
        )
    }

    suspend fun fetchSdUiShopMenuScaffoldContentModel(sdUiRepoModel: SdUiRepoModel, pageId: String) {
        // Cleared before fetching so row heights measured for the previous scaffold do not size
        // rows of the new one.
        maxHeightRowUtil.clearMaxRowHeight()
        val result = sdUiUseCase.fetchSdUiShopMenuScaffoldContentModel(sdUiRepoModel, pageId)
        // A null model becomes an empty scaffold, giving Ready with two empty lists. A non-null
        // model of another SdUiScaffoldContentModel type makes the cast throw ClassCastException.
        result.collectLatest { sdUiScaffoldContentModel: SdUiScaffoldContentModel? ->
            val shopMenuScaffoldContent = sdUiScaffoldContentModel as ShopMenuScaffoldContentModel?
                ?: ShopMenuScaffoldContentModel()
            invalidateShopMenuPageStatus(shopMenuScaffoldContent)
        }
    }

    /**
     * Passed to SDUI components so they can read the Shop feature flags; each method forwards to
     * the matching view model check, which reads FeatureFlag on every call.
     */
    class FeatureFlagHandlerImpl(private val shopViewModel: ShopViewModel) : FeatureFlagHandler {
        override fun categorySetNavigationArrowsEnabled(): Boolean {
            return shopViewModel.isCategorySetNavigationArrowsEnabled()
        }

        override fun isGRSFeatureEnabled(): Boolean {
            return shopViewModel.isGRSFeatureFlagEnabled()
        }

        override fun isPricesOffModelFlagEnabled(): Boolean {
            return shopViewModel.isPricesOffFlagEnabled()
        }

        override fun isProductCarouselAddToCartEnabled(): Boolean {
            return shopViewModel.isProductCarouselAddToCartEnabled()
        }

        override fun isProductCarouselSaveToListEnabled(): Boolean {
            return shopViewModel.isProductCarouselSaveToListEnabled()
        }
    }

    /**
     * Error means loading has finished and the list is empty; with the placeholder list or while
     * loading it stays false. Each call launches another collector in viewModelScope.
     */
    fun observeDataChanges() {
        viewModelScope.launch {
            combine(
                allDepartmentList,
                loaderVisibility
            ) { departments, isLoading ->
                departments to isLoading
            }.collect { (departments, isLoading) ->
                _isErrorLoadingData.value = !isLoading && departments.isEmpty()
            }
        }
    }

    /**
     * Opens a performance trace for the Shop UI; pair with stopPageLoadTelemetry once the page has
     * rendered.
     */
    fun startPageLoadTelemetry() {
        transactionId = telemetry.createTransaction(TransactionTypeEnum.PERFORMANCE_TRACE_UI_SHOP)
    }

    fun stopPageLoadTelemetry() {
        // Without a prior start there is no id, and nothing is stopped.
        transactionId?.let {
            telemetry.stopTransaction(it)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun test_fetchPageSettings() {
        fetchPageSettings()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun test_updateContentStackPageSettings(pageSettings: List<PageSettingsDto>) {
        updateContentStackPageSettings(pageSettings)
    }

    @VisibleForTesting
    fun initializeVariablesForTesting(id: String, serviceList: List<Department>) {
        transactionId = id
        this.serviceList = serviceList
    }

    val gridCount: StateFlow<Int> get() = _gridCount

    /**
     * Sets the column count and re-sorts the cached raw services for it: PORTRAIT 3,
     * TABLET_PORTRAIT 4, TABLET_LANDSCAPE 5, LANDSCAPE 6. Before services load, serviceList is
     * empty and the sort receives an empty list.
     */
    fun updateGrids(orientation: ORIENTATION) {
        when (orientation) {
            ORIENTATION.PORTRAIT -> {
                _gridCount.value = 3
                _featureServiceList.value = shopFeatureUtil.sortedFeatureServices(serviceList, 3)
            }

            ORIENTATION.LANDSCAPE -> {
                _gridCount.value = 6
                _featureServiceList.value = shopFeatureUtil.sortedFeatureServices(serviceList, 6)
            }

            ORIENTATION.TABLET_PORTRAIT -> {
                _gridCount.value = 4
                _featureServiceList.value = shopFeatureUtil.sortedFeatureServices(serviceList, 4)
            }

            ORIENTATION.TABLET_LANDSCAPE -> {
                _gridCount.value = 5
                _featureServiceList.value = shopFeatureUtil.sortedFeatureServices(serviceList, 5)
            }
        }
    }

    fun userRegionIsUS(): Boolean {
        val userLocale = localeUtil.getUserLocale()
        // Puerto Rico counts as US here; language is ignored, so en_US and es_PR both return true.
        return userLocale.country == "US" || userLocale.country == "PR"
    }

    val loaderVisibility: StateFlow<Boolean> get() = _loaderVisibility

    fun getDepartmentList() {
        // Every emission hides the loader. A non-success response leaves the current list,
        // including the initial placeholder, untouched.
        viewModelScope.launch {
            _loaderVisibility.value = true

            allDepartmentDataUseCase.invoke().collect { departments ->
                (departments as? Response.Success)?.data?.let { _allDepartmentList.value = it }
                _loaderVisibility.value = false
            }
        }
    }

    fun getDepartmentListCache() {
        // The cached list is used only by the legacy menu, so nothing is loaded when the redesign
        // flag is on.
        if (isShopMenuRedesignedEnabled()) return
        viewModelScope.launch {
            allDepartmentDataUseCase.invokeCache().collectLatest { departments ->
                allDepartmentCacheList = departments
            }
        }
    }

    internal val featuredServicesUiState: StateFlow<UiState>
        get() = _featuredServicesUiState.asStateFlow()

    fun getFeatureServicesList() {
        // Redesign path: fetch the page's repo model, then its scaffold, which ends as
        // UiState.Ready; a null configured page id falls back to "shop_menu". Non-success
        // responses are ignored, and the state stays as it was.
        if (isShopMenuRedesignedEnabled()) {
            val pageId = grsConfigProvider.shopMenuContentStackPageId ?: "shop_menu"
            viewModelScope.launch {
                contentStackUseCase.fetchShopMegaMenuPageRepoModel(pageId).collectLatest { sdUiRepoModel ->
                    (sdUiRepoModel as? ApiResponse.Success)?.data?.let { fetchSdUiShopMenuScaffoldContentModel(it, pageId) }
                }
            }
        } else {
            viewModelScope.launch {
                // Legacy path: each emission replaces the raw list and re-sorts it for the current
                // column count, so a later orientation change re-sorts the same data.
                featureServicesUseCase.invoke().collectLatest { services ->
                    serviceList = services
                    _featureServiceList.value =
                        shopFeatureUtil.sortedFeatureServices(serviceList, _gridCount.value)
                }
            }
        }
    }

    private fun sortDepartmentsByName(
        list: List<Department>,
        locale: Locale
    ): List<Department> {
        val collator = Collator.getInstance(locale)
        return list.sortedWith(compareBy(collator) { it.name })
    }

    fun isGRSFeatureFlagEnabled(): Boolean {
        return featureFlag.isGRSEnabled()
    }

    val currentLocale: Locale
        get() {
            return localeUtil.getUserLocale()
        }

    /**
     * Pharmacy keeps its URL unchanged, and travel gets the travel query params. The two business
     * names additionally get COSTID. Everything else gets only NATAPP, built from the first three
     * letters of the name uppercased: "Optical" becomes "SHOP-FSERV-OPT"; a shorter name is used
     * whole.
     */
    fun getFeatureServicesAnalyticUrl(department: Department): String {
        return if (isEqual(department.feature, "pharmacy")) {
            department.url
        } else if (isEqual(department.feature, "travel")) {
            shopFeatureUtil.buildURL(
                department.url,
                AnalyticsConstants.INSTANCE.`getTRAVEL_QUERY_PARAM_FEATURE_SERVICES$discover_release`()
            )
        } else if (isEqual(department.name, "Business Delivery", "Business Centre")) {
            // "Business Delivery" and "Business Centre" both become "SHOP-FSERV-BUS"; both names
            // have at least three letters, so substring cannot go out of range.
            val url = department.url
            shopFeatureUtil.buildURL(
                url,
                mapOf(
                    "COSTID" to "androidapp",
                    "NATAPP" to "SHOP-FSERV-${
                        department.name.substring(
                            0,
                            3
                        ).uppercase()
                    }"
                )
            )
        } else {
            val url = department.url
            shopFeatureUtil.buildURL(
                url,
                mapOf(
                    "NATAPP" to "SHOP-FSERV-${department.name.take(3).uppercase()}"
                )
            )
        }
    }

    val serviceDepartmentAnalyticUrl: String
        get() {
            // Fixed services page URL with only NATAPP=Services added by buildURL.
            val departmentServicesAnalyticParam = mapOf("NATAPP" to "Services")
            return shopFeatureUtil.buildURL("/services.html", departmentServicesAnalyticParam)
        }

    fun setDepartmentName(departmentName: String) {
        // Writes to the shared ShopDataStore object, so the value is visible to every reader of
        // that object and outlives this view model.
        shopDataStore.selectedDepartmentName = departmentName
    }

    val subSubDepartmentName: String?
        get() = subDepartmentName

    /**
     * isFromPillBar is public to read but private to set; this method and resetPillBarItemData are
     * the only writers.
     */
    fun setPillBarItemData(name: String, urlValue: String, isFromPillBar: Boolean) {
        subDepartmentName = name
        url = urlValue
        this.isFromPillBar = isFromPillBar
    }

    fun resetPillBarItemData() {
        subDepartmentName = null
        url = null
        isFromPillBar = false
    }

    /**
     * Reads the membership cookie once per call; the returned state is not updated if the cookie
     * changes later.
     */
    fun hasValidMembership(context: Context) = mutableStateOf(cookieUtil.hasValidMembership(context))

    fun getSignInRedirectProductDetailsUrl(productUrl: String): String {
        // Locale equality compares language and country, so only en_CA and fr_CA pick the CA
        // domain. Every other locale, including other Canadian variants, uses DOMAIN_URL.
        // productUrl is encoded.
        val domainUrl = if (localeUtil.getUserLocale() != Locale.CANADA &&
            localeUtil.getUserLocale() != Locale.CANADA_FRENCH
        ) {
            DOMAIN_URL
        } else {
            DOMAIN_URL_CA
        }
        return domainUrl.trimEnd('/') + SIGN_IN_PATH + URLEncoder.encode(productUrl, "UTF-8")
    }

    fun canNavigateToClp(url: String) = nativeCategoryLandingHelperUtil.canNavigateToClp(url)

    fun isProductCarouselSaveToListEnabled(): Boolean {
        return featureFlag.isProductCarouselSaveToListEnabled()
    }

    fun isProductCarouselAddToCartEnabled(): Boolean {
        return featureFlag.isProductCarouselAddToCartEnabled()
    }

    fun isCategorySetNavigationArrowsEnabled(): Boolean {
        return featureFlag.categorySetNavigationArrowsEnabled()
    }

    fun isPricesOffFlagEnabled(): Boolean {
        return featureFlag.isPricesOffModelFeatureFlagOn()
    }

    /**
     * Exposes the mutable flow itself, so the caller can set the featured services state directly.
     */
    internal fun get_featuredServicesUiState(): MutableStateFlow<UiState> {
        return _featuredServicesUiState
    }

    fun hasOpticalFeature(): Boolean {
        // Reads the legacy service list, so it is false until that list has loaded and always
        // false while the redesign path is in use.
        return serviceList.any { it.feature == "optical" }
    }

    fun reportBackButtonClickEventFromShop() {
        shopAnalytics.reportShopScreenBackButtonPressEvent()
    }

    fun reportSeeAllClickEvent() {
        shopAnalytics.reportShopFeaturedServiceSeeAllClickEvent()
    }

    fun reportShopIconClick() {
        shopAnalytics.reportShopHeaderIconClickEvent()
    }

    /**
     * Reports shop screen toggle on or off interactions.
     */
    fun reportToggleSelectionEvent(interactionName: String, interactionType: String) {
        shopAnalytics.reportShopScreenToggleSelectionEvent(
            interactionName,
            interactionType,
        )
    }

    /**
     * With the redesign flag on, the map holds pageType, abTestName and abTestExp, plus shopView
     * taken from the stored toggle: true gives "grid", false or unset gives "list". With the flag
     * off it holds only the "Old" abTestExp.
     */
    suspend fun getMapForABTestPageLoadOrClickEvent(): Map<String, String> {
        if (isShopMenuRedesignedEnabled()) {
            return buildMap {
                put("pageType", "Shop")
                put("abTestName", "Shop Test Design")
                put(
                    "abTestExp",
                    "Shop Test Design | " + if (featureFlag.isShopMenuRedesignEnabled()) {
                        "New"
                    } else {
                        "Old"
                    }
                )
                if (featureFlag.isShopMenuRedesignEnabled()) {
                    put(
                        "shopView",
                        if (toggleState.first()) {
                            "grid"
                        } else {
                            "list"
                        }
                    )
                }
            }
        } else {
            return buildMap {
                put("abTestExp", "Shop Test Design | Old")
            }
        }
    }

    /**
     * runBlocking holds the calling thread until the toggle preference is read and the event is
     * sent. pageName "" or "Shop" gives destination "Shop"; "Tools" gives "Shop | Tools"; the same
     * string is saved as the last visited page.
     */
    fun reportShopPageLoad(leadsToChdiFsa: Boolean = false, pageName: String = "Shop") {
        runBlocking {
            val abTestMap = getMapForABTestPageLoadOrClickEvent()
            val destination = if (pageName.isNotEmpty() && pageName != "Shop") "Shop | $pageName" else "Shop"

            shopAnalytics.reportShopPageLoadEvent(
                abTestMap,
                leadsToChdiFsa,
                destination,
            )
            analyticsDataHelper.setLastVisitedPage(destination)
        }
    }

    fun reportFeaturedServicePageLoad() {
        shopAnalytics.reportShopFeaturedServicePageLoadEvent()
    }

    fun reportShopPageLoadWithBreadcrumb(shopCategoryMap: Map<String, String>) {
        shopAnalytics.reportShopPageLoadEventWithBreadcrumb(shopCategoryMap)
    }

    fun reportDepartmentClick(departmentName: String, leadsToFsaChdi: Boolean) {
        // Also blocks the caller to read the toggle first; the view type and the redesign flag go
        // with the selected department and the shared ShopDataStore.
        runBlocking {
            val viewType = if (toggleState.first()) {
                "grid"
            } else {
                "list"
            }
            shopAnalytics.reportShopScreenDepartmentSelectionEvent(
                departmentName,
                leadsToFsaChdi,
                "Shop",
                viewType,
                featureFlag.isShopMenuRedesignEnabled(),
                shopDataStore
            )
        }
    }

    fun reportGridItemClick(pageName: String, leadsToFsaChdi: Boolean) {
        // Same destination rule as reportShopPageLoad, but it runs in viewModelScope, so the event
        // and last-page update happen after this call returns.
        viewModelScope.launch {
            val viewType = if (toggleState.first()) {
                "grid"
            } else {
                "list"
            }
            val destination = if (pageName.isNotEmpty() && pageName != "Shop") {
                "Shop | $pageName"
            } else {
                "Shop"
            }

            shopAnalytics.reportShopScreenGridItemClickEvent(
                destination,
                leadsToFsaChdi,
                viewType
            )
            analyticsDataHelper.setLastVisitedPage(destination)
        }
    }

    fun reportFeatureServiceClickEvent(featureService: String, leadsToFsaChdi: Boolean) {
        // ShopDataStore is passed so the analytics layer can read the current selection data from
        // it.
        shopAnalytics.reportShopFeaturedServiceClickEvent(
            featureService,
            leadsToFsaChdi,
            shopDataStore
        )
    }

    fun reportFulfillmentInfoIconClick() {
        shopAnalytics.fulfillmentInfoIconClick()
    }

    fun handleCloseAnalytics() {
        // The A/B map is copied to a mutable map before handing it to the pharmacy close handler,
        // which receives the map as a MutableMap.
        viewModelScope.launch {
            val abTestMap = getMapForABTestPageLoadOrClickEvent()
            ShopDataStoreHelper.handlePharmacyClose(shopAnalytics, shopDataStore, abTestMap.toMutableMap())
        }
    }

    fun updateRegionAndLocation(region: String, location: String) {
        // Writes to the shared ShopDataStore object, not to view model state.
        ShopDataStore.location = location
        ShopDataStore.region = region
    }

    /**
     * Builds a new ShopFailSafeUtil on each call, from the current ShopDataStore contents.
     */
    fun hasFailSafeFeature() = ShopFailSafeUtil(shopDataStore, shopAnalytics).isFailSafeFeature()

    fun updateFocusRequester(safeFocus: SafeFocus) {
        _requestFocusState.value = safeFocus
    }

    fun isNewBottomNavigationAndIANavHeaderFlagOn(): Boolean {
        // True only when both the new bottom navigation and the IA nav header flags are on.
        return featureFlag.isNewBottomNavigationFlagOn() && featureFlag.isIANavHeaderFeatureFlagOn()
    }

    fun isNoInternetFlagOn(): Boolean {
        return featureFlag.isNoInternetFlagOn()
    }

    /**
     * Only second-level children are checked: a child at "/view-more.html" named "All Tools"
     * becomes "Tools"; other children and top departments keep their names.
     */
    fun prepareValidShopMenuList(shopList: List<Department>): List<Department> = shopList.map { dept ->
        dept.copy(
            children = dept.children.map { child ->
                if (blockedCategories.contains(child.url)) {
                    child.copy(
                        name = child.name.removePrefix("All ").trim()
                    )
                } else {
                    child
                }
            }
        )
    }

    fun isShopMenuRedesignedEnabled(): Boolean {
        return featureFlag.isShopMenuRedesignEnabled()
    }

    fun setHeartIconState(saveToListProductModel: SaveToListProductModel, isFavorite: Boolean) {
        // A product without an item number is matched with an empty string.
        updateProductUIState(
            ProductUIState.HeartIconState(isFavorite, saveToListProductModel.productItemNumber ?: "")
        )
    }

    /**
     * Rewrites product cards whose productItemNumber equals the event's cartParentPartNumber.
     * MutableStateFlow.update retries the lambda if another write lands first, so the lambda must
     * only compute a value. A state other than Ready is returned unchanged.
     */
    fun updateProductUIState(data: ProductUIState) {
        val cartParentPartNumber = data.cartParentPartNumber
        _featuredServicesUiState.update { state ->
            fun updateHeartStateInProducts(
                productItemNumber: String?,
                state: ProductUIState,
                products: List<ProductCardComponentModel>?
            ): List<ProductCardComponentModel>? {
                // Every card goes through the mapped list; the when runs the cart or heart update
                // only on a matching card, and each card is returned as it stands afterwards.
                return products?.map {
                    if (it.productItemNumber == productItemNumber) {
                        when (state) {
                            is ProductUIState.CartUpdateState -> it.updateCartData(state.item)
                            is ProductUIState.HeartIconState -> it.setHeartState(state.isFavorite)
                        }
                    }
                    it
                }
            }

            fun updateHeartStateInCarousel(
                productItemNumber: String?,
                state: ProductUIState,
                component: ProductMultiItemCarouselComponentModel?
            ): ProductMultiItemCarouselComponentModel? {
                return component?.copy(
                    products = updateHeartStateInProducts(
                        productItemNumber,
                        state,
                        component.products
                    )
                )
            }

            fun updateHeartStateInComponentList(
                productItemNumber: String?,
                state: ProductUIState,
                componentList: List<ScreenSdUiComponentItemModel>
            ): List<ScreenSdUiComponentItemModel> {
                // Each screen component is copied with a mapped component list; carousels at the
                // top level and carousels one level inside scrollable tabs are visited, and all
                // other components pass through unchanged.
                return componentList.map { screenComponent ->
                    screenComponent.copy(sdUiComponentTypes = screenComponent.sdUiComponentTypes.map { component ->
                        when (component) {
                            is ProductMultiItemCarouselComponentModel -> updateHeartStateInCarousel(
                                productItemNumber,
                                state,
                                component
                            ) ?: component

                            is ScrollableTabModel ->
                                component.copy(
                                    tab_composer = component.tab_composer.map { tabEntry ->
                                        val updatedComponents = tabEntry.components.map { innerComponent ->
                                            when (innerComponent) {
                                                is ProductMultiItemCarouselComponentModel ->
                                                    updateHeartStateInCarousel(
                                                        productItemNumber,
                                                        state,
                                                        innerComponent
                                                    ) ?: innerComponent
                                                else -> innerComponent
                                            }
                                        }
                                        tabEntry.copy(components = updatedComponents)
                                    }
                                )

                            else -> component
                        }
                    }.toMutableList())
                }
            }

            // Each side is wrapped in a temporary screen component so one list walker can handle
            // it, then flattened back to a plain list, so the top and bottom order is kept.
            if (state is UiState.Ready) {
                val topComponents = ScreenSdUiComponentItemModel(
                    false,
                    sdUiComponentTypes = state.featuredServices.topComponents.toMutableList()
                )
                val bottomComponents = ScreenSdUiComponentItemModel(
                    false,
                    sdUiComponentTypes = state.featuredServices.bottomComponents.toMutableList()
                )
                UiState.Ready(
                    TopAndBottomServices(
                        updateHeartStateInComponentList(
                            cartParentPartNumber,
                            data,
                            mutableListOf(topComponents)
                        )
                            .flatMap { it.sdUiComponentTypes },
                        updateHeartStateInComponentList(
                            cartParentPartNumber,
                            data,
                            mutableListOf(bottomComponents)
                        )
                            .flatMap { it.sdUiComponentTypes },
                    )
                )
            } else state
        }
    }

    fun clearClickEventState() {
        // Resets to the default event so the same click event is not handled again by a later
        // collector.
        onUiClickEventState.update { OnDefaultUiClickEvent }
    }

    val isErrorLoadingData: StateFlow<Boolean>
        get() {
            return _isErrorLoadingData
        }

    /**
     * Each access builds a new flow from the preference; an unset preference reads as false,
     * meaning list view.
     */
    val toggleState: Flow<Boolean>
        get() = dataStorePref.getValue(TOGGLE_BUTTON_PREF_KEY, false)

    fun saveToggleState(isEnabled: Boolean) {
        // The write runs asynchronously; reads of toggleState just after this call may still see
        // the old value.
        viewModelScope.launch {
            dataStorePref.setValue(TOGGLE_BUTTON_PREF_KEY, isEnabled)
        }
    }

    companion object {
        /**
         * These keys serve both as stringsMap keys and as remote text keys in
         * fetchLocalizedStrings.
         */
        const val GRID_VIEW = "grid_view"
        const val List_VIEW = "list_view"
        const val GRID = "grid"
        const val LIST = "list"
        const val SWITCH_BUTTON_ON = "switch_button_on"
        const val SWITCH_BUTTON_OFF = "switch_button_off"
        const val SHOP_BY_CATEGORY = "shop_by_category"
        /**
         * DataStore key for the grid/list toggle; true means grid in every analytics mapping
         * above.
         */
        const val TOGGLE_BUTTON_PREF_KEY = "toggle_button_pref_key"
        private const val DOMAIN_URL = "https://www.shop.example/"
        private const val DOMAIN_URL_CA = "https://www.shop-ca.example/"
        private const val SIGN_IN_PATH = "/logonForm?URL="
    }
}
