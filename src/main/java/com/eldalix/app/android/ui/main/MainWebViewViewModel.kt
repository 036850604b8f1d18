/*
 * Backs the main web-view screen by turning the cart-count cookie into a UiCart and tracking where
 * search results sit in the web view's back history. It also picks the explorer header state on
 * each URL change, forwards analytics events, and stores the delivery postal code and home
 * warehouse under a region key. Cart additions and completed purchases are passed to the
 * app-review controller. The fields cartCount, searchResultHistoryIndex, currentHistoryIndex and
 * searchTitles are shared across calls, and onSearchResult reads the history index that
 * onUrlChanged last recorded.
 */
package com.eldalix.app.android.ui.main

import android.content.Context
import android.view.View
import android.webkit.CookieManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eldalix.app.account.data.model.AccountSections
import com.eldalix.app.account.data.repository.AccountRemoteRepository
import com.eldalix.app.android.R
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.data.source.local.CostcoDb
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.android.ui.base.UserActivityViewModel
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.android.ui.main.model.UiCart
import com.eldalix.app.android.ui.search.model.SearchHistory
import com.eldalix.app.android.ui.warehouse.WarehouseManager
import com.eldalix.app.android.util.location.LocationUtil
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.webview.WebViewUtil
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.util.UserType
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.dmc.repository.remote.MembershipRepository
import com.eldalix.app.dmc.repository.remote.MembershipService
import com.eldalix.app.nativehome.analytics.NativeHomeAnalytics
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.homewarehouse.HomeWarehouseAction
import com.eldalix.app.statemanagement.login.LoginAction
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import com.google.gson.JsonParser
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt-built view model; task ids returned by the app-review controller are handed to the
 * inherited addTaskId so the base class can track them.
 */
@HiltViewModel
@Suppress("TooManyFunctions")
class MainWebViewViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val nativeHomeAnalytics: NativeHomeAnalytics,
    private val generalPreferences: GeneralPreferences,
    private val memberShipRepository: MembershipRepository,
    private val dispatcher: CoroutineDispatcher,
    private val appConfigRepository: AppConfigRepository,
    private val cookieUtil: CookieUtil,
    private val warehouseManager: WarehouseManager,
    private val locationUtil: LocationUtil,
    private val appReviewController: AppReviewController,
    private val dataStorePrefManager: DataStorePrefManager,
    private val store: Store<GlobalAppState>,
    private val featureFlag: FeatureFlag,
    private val configuration: Configuration,
    private val costcoDb: CostcoDb,
    private val searchHistoryDb: SearchHistoryDb,
    private val accountRemoteRepository: AccountRemoteRepository,
    private val webViewUtil: WebViewUtil,
    private val membershipService: MembershipService,
    val cookieManager: CookieManager?,
    @ApplicationContext private val context: Context,
    private val analyticsDataHelper: AnalyticsDataHelper,
) : UserActivityViewModel(appReviewController) {

    /**
     * Previous cookie cart count, null until the first read, so the first read can never be taken
     * as an item added to the cart.
     */
    private var cartCount: Int? = null

    companion object {
        /**
         * Matched as plain substrings of the URL by isCartPage; the URL needs to contain only one
         * of the two to count as a cart page.
         */
        const val CART_KEYWORD_1 = "CheckoutCartDisplayView"
        const val CART_KEYWORD_2 = "CheckoutCartView"
        const val LINK_MEMBERSHIP_URL = "LinkYourMembershipInterruptView"
        const val FEATURE_MY_ORDERS = "myOrders"
        const val IS_LOGGED_IN = "isLoggedIn"
    }

    /**
     * Written only through postValue in updateCartCount, so callers may run off the main thread;
     * observers get the value later on the main thread.
     */
    private val _cart: MutableLiveData<UiCart> = MutableLiveData()
    val cart: LiveData<UiCart> = _cart

    /**
     * Builds the cart badge text, visibility and accessibility description. For example, 5 gives
     * "5", VISIBLE and the base description plus a newline, "5" and the plural suffix; 1500 gives
     * "999+"; null or 0 gives an empty count, GONE and the no-items text.
     */
    private fun getCart(context: Context, cartCount: Int?): UiCart {
        var tempCartCount = ""
        var visibility = View.VISIBLE
        var description = context.getString(R.string.SearchView_CartDescription)
        if (cartCount != null && cartCount != 0) {
            // Counts above 999 are capped so the badge stays short; the capped text still takes
            // the plural suffix below.
            tempCartCount = if (cartCount > 999) {
                "999+"
            } else {
                cartCount.toString()
            }
            // Only a count of exactly 1 uses the singular string.
            val itemInCartString =
                context.getString(if (cartCount == 1) R.string.ItemInCart else R.string.MultipleItemInCart)
            description += "\n$tempCartCount$itemInCartString"
        } else {
            visibility = View.GONE
            description += "\n${context.getString(R.string.NoItemsInCart)}"
        }
        return UiCart(
            cartCount = tempCartCount,
            cartCountVisibility = visibility,
            cartButtonDescription = description,
        )
    }

    /**
     * Placeholder shown in the search header whenever no search title applies.
     */
    private fun getDefaultSearchString(): String {
        return context.getString(R.string.explore_costco)
    }

    /**
     * Reads the count from the cookie and compares it with the last one. Going from 2 to 3 starts
     * an add-to-cart activity; going from 3 to 1, or reading null, starts nothing. A null read
     * also resets the stored count, so the next read is not compared.
     */
    fun getCartCount(): Int? {
        val newCartCount = cookieUtil.getCartCount()
        // when the count is increased, assume user has added item to cart
        if (cartCount != null && newCartCount != null && newCartCount > cartCount!!) {
            onItemAddedToCart()
        }
        cartCount = newCartCount
        return cartCount
    }

    /**
     * Reads the cookie, which may start an add-to-cart activity, and then publishes the rebuilt
     * badge.
     */
    fun updateCartCount(context: Context) {
        _cart.postValue(getCart(context, getCartCount()))
    }

    /**
     * Delivery zip codes are stored per region key, so each region or Canadian province keeps its
     * own value.
     */
    suspend fun getDeliveryZipCode() =
        dataStorePrefManager.getDeliveryZipCode(getRegionKey())

    private fun reportNavHeaderL2PageLoadEvent(
        navHeaderViewModel: NavHeaderViewModel,
        bottomTabViewModel: BottomTabNavigationViewModel,
        navHeaderTitle: MutableState<String>,
    ) {
        // Falls back to an empty page name when no tab is selected or the tab has no title.
        val currentPage = (bottomTabViewModel.selectedTab.value)?.navigationItem?.title ?: ""
        navHeaderViewModel.reportNavHeaderL2PageLoadEvent(currentPage, navHeaderTitle.value)
    }

    /**
     * searchResultHistoryIndex is the web-view history index of the first search-results page, and
     * currentHistoryIndex is the latest index seen. searchTitles holds one title per search page
     * pushed from that point on.
     */
    private var searchResultHistoryIndex: Int? = null
    private var currentHistoryIndex: Int? = null
    private var searchTitles = mutableListOf<String>()
    fun addToHistory(
        newText: String,
        searchSource: String?,
    ) {
        // The first field is a normalised key: characters up to and including space are trimmed
        // and the rest is upper-cased, so "  milk " becomes "MILK". The raw text, time and source
        // are kept alongside it.
        val searchHistory = SearchHistory(
            newText.trim { it <= ' ' }.uppercase(Locale.getDefault()),
            System.currentTimeMillis(),
            newText,
            searchSource,
        )
        // Called directly rather than in a coroutine, so the insert runs on the caller's thread.
        costcoDb.searchHistoryDao().insert(searchHistory)
    }

    /**
     * The flag chooses which of the two databases has its search-history table cleared: true
     * clears searchHistoryDb, false clears costcoDb.
     */
    fun deleteSearchHistory(isDelete: Boolean) {
        if (isDelete) {
            searchHistoryDb.searchHistoryDao().deleteAll()
        } else {
            costcoDb.searchHistoryDao().deleteAll()
        }
    }

    fun reportHomePageLoadAnalytics(isNativeHome: Boolean) {
        // Reports only when tab 0 is selected. The native home path also records home as the last
        // visited page.
        if (generalPreferences.getSelectedTab() == 0) {
            if (isNativeHome) {
                nativeHomeAnalytics.nativeHomePageLoad()
                analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_HOME)
            } else {
                analyticsManager.reportHomePageLoad()
            }
        }
    }

    fun reportShareAnalytics(title: String, message: String) {
        analyticsManager.reportShare(title, message)
    }

    fun reportDeepLinkAnalytics(deepLinkQuery: String) {
        nativeHomeAnalytics.reportDeepLinkPageLoad(deepLinkQuery)
    }

    fun reportNoInternetError() {
        analyticsManager.reportNoInternetError(
            "No Internet Connection | Costco Mobile app cannot connect to the internet",
        )
    }

    fun reportNativeHomeDeepLinkPageLoad(deepLinkQuery: String) {
        nativeHomeAnalytics.reportNativeHomeDeepLinkPageLoad(deepLinkQuery)
    }

    fun reportNavigateToCartAnalytics() {
        analyticsManager.reportNavigateToCart()
    }

    fun reportNativeAppHomePageFailure(isNATFailure: Boolean) {
        nativeHomeAnalytics.nativeHomePageFailure(isNATFailure)
    }

    fun reportMyAccountAnalytics() {
        analyticsManager.reportMyAccount()
    }

    fun reportExceptionAnalytics(message: String) {
        analyticsManager.reportException(message)
    }

    fun getWarehouseName(): String {
        return cookieUtil.getWarehouseName()
    }

    /**
     * The region key is read inside the coroutine. Both the region-keyed zip and the last-updated
     * postal code get the same value.
     */
    fun setPostalCode(zipCodeString: String) {
        viewModelScope.launch {
            val regionKey = getRegionKey()
            dataStorePrefManager.setDeliveryZipCode(regionKey, zipCodeString)
            dataStorePrefManager.setLastUpdatedDeliveryPostalCode(zipCodeString)
        }
    }

    fun getAllSpecialEventsUrl(): String {
        return appConfigRepository.getNavigationItemUrlFromSeeAllEvents()
    }

    fun getNavigationItemUrlFromShoppingCart(): String {
        return appConfigRepository.getNavigationItemUrlFromShoppingCart()
    }

    /**
     * The first search result records its history index and title. Later results add a title only
     * when the current page lies past the tracked titles. With results at index 4 and titles
     * ["a"], reaching index 5 gives 5-4=1 > 0, so "b" is added. Later results are ignored while
     * currentHistoryIndex is still null.
     */
    fun onSearchResult(urlHistoryIndex: Int, searchTitle: String) {
        if (searchResultHistoryIndex == null) {
            searchResultHistoryIndex = urlHistoryIndex
            searchTitles.add(searchTitle)
            return
        }
        currentHistoryIndex?.let { index ->
            if (index - searchResultHistoryIndex!! > searchTitles.size - 1) {
                searchTitles.add(searchTitle)
            }
        }
    }

    /**
     * Trims titles when the user goes back. Continuing the example, moving back to 4 gives 1 <= 1,
     * so "b" is dropped. Moving back to 3 gives 0 <= 0, so "a" is dropped, and because 3 < 4 the
     * tracking is reset.
     */
    fun onUrlChanged(urlHistoryIndex: Int) {
        currentHistoryIndex = urlHistoryIndex
        searchResultHistoryIndex?.let { index ->
            if ((urlHistoryIndex - index + 1) <= searchTitles.size - 1) {
                searchTitles.removeLastOrNull()
            }
            if (urlHistoryIndex < index) {
                onWentBackFromSearchResults()
            }
        }
    }

    /**
     * Clears all search tracking, so the next onSearchResult starts a new base index.
     */
    fun onWentBackFromSearchResults() {
        searchResultHistoryIndex = null
        searchTitles.clear()
    }

    /**
     * True only when both indexes are known and the current page is at or after the first
     * search-results page.
     */
    fun isOnSearchResults(): Boolean {
        return currentHistoryIndex != null &&
                searchResultHistoryIndex != null &&
                currentHistoryIndex!! >= searchResultHistoryIndex!!
    }

    /**
     * A null URL is never a cart page.
     */
    fun isCartPage(url: String?): Boolean {
        return url?.contains(CART_KEYWORD_1) == true || url?.contains(CART_KEYWORD_2) == true
    }

    /**
     * Reached only from getCartCount when the cookie count rises.
     */
    private fun onItemAddedToCart() {
        onUserActivityStarted(UserActivityType.ITEM_ADD_TO_CART)
    }

    /**
     * Marks the purchase task complete and also starts a purchase-complete activity; each may
     * affect when a review prompt is shown.
     */
    fun onPurchaseCompleted() {
        appReviewController.onTaskCompleted(UserType.PURCHASE)
        onUserActivityStarted(UserActivityType.PURCHASE_COMPLETE)
    }

    /**
     * A null task id from the controller is dropped, so only real ids reach addTaskId.
     */
    private fun onUserActivityStarted(userActivityType: UserActivityType) {
        viewModelScope.launch {
            val taskId = appReviewController.onUserActivityStarted(userActivityType)
            taskId?.let { addTaskId(it) }
        }
    }

    fun getPurchaseCompleteMarker(): String {
        return appReviewController.getPurchaseCompleteMarker()
    }

    /**
     * Only promotes the state to logged in: the update happens when the stored flag is false but a
     * sign-in cookie exists. It never logs the user out. The membership service, the global store
     * and the stored flag are updated in that order.
     */
    fun checkLoginStatus(context: Context) {
        viewModelScope.launch {
            val isLoggedIn = dataStorePrefManager.getLoggedIn()
            val isLoginCookieExist = cookieUtil.isUserSignedIn(context)
            if (!isLoggedIn && isLoginCookieExist) {
                membershipService.updateLoggedInStatus(true)
                store.dispatch(LoginAction.LoggedIn(true))
                dataStorePrefManager.setLoggedIn(true)
            }
        }
    }

    /**
     * For region "CA" the province is appended, so a province value "X" gives "CAX"; any other
     * region is used as it stands.
     */
    fun getRegionKey(): String {
        val region = generalPreferences.getSelectedRegion()
        return if (region == "CA") {
            region + generalPreferences.getProvince()
        } else {
            region
        }
    }

    /**
     * Does nothing unless both navigation flags are on and the page has loaded without error. A
     * home page, or isCheckHomePage being false, gets the default search header. Other pages get
     * the L2 header, with an L2 page-load event, except that a search-result redirect with the
     * magnifying-icon flag off may show the search header with a back button.
     */
    fun onCurrentUrlChanged(
        url: String,
        isShowProgress: Boolean,
        isError: Boolean,
        overrideUrl: String?,
        isCheckHomePage: Boolean,
        hideHeaderFooterViewModel: HideHeaderFooterViewModel,
        redirectData: MainViewModel.Redirect?,
        navHeaderViewModel: NavHeaderViewModel,
        bottomTabViewModel: BottomTabNavigationViewModel,
        explorerHeaderState: MutableState<ExplorerHeaderState>,
        searchString: MutableState<String>,
        navHeaderTitle: MutableState<String>,
    ) {
        if (featureFlag.isNewBottomNavigationFlagOn() && featureFlag.isIANavHeaderFeatureFlagOn() &&
            !isShowProgress && !isError
        ) {
            // overrideUrl, when present, is what decides whether this is the home page.
            if (isCheckHomePage && !hideHeaderFooterViewModel.isUrlHomePage(overrideUrl ?: url)) {
                if (!featureFlag.isMagnifyingIconFlagOn() &&
                    redirectData is MainViewModel.Redirect.SearchResult
                ) {
                    // Same test as isOnSearchResults. When it holds, the header shows the newest
                    // tracked search title, or the placeholder if none has been recorded.
                    if (currentHistoryIndex != null && searchResultHistoryIndex != null &&
                        currentHistoryIndex!! >= searchResultHistoryIndex!!
                    ) {
                        searchString.value = if (searchTitles.lastOrNull() != null) {
                            searchTitles.last()
                        } else {
                            getDefaultSearchString()
                        }
                        explorerHeaderState.value = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK
                    } else {
                        reportNavHeaderL2PageLoadEvent(
                            navHeaderViewModel,
                            bottomTabViewModel,
                            navHeaderTitle,
                        )
                        searchString.value = getDefaultSearchString()
                        explorerHeaderState.value = ExplorerHeaderState.L2_NAV_HEADER
                    }
                } else {
                    // This branch leaves searchString unchanged, unlike the L2 branch above, which
                    // resets it.
                    reportNavHeaderL2PageLoadEvent(
                        navHeaderViewModel,
                        bottomTabViewModel,
                        navHeaderTitle,
                    )
                    explorerHeaderState.value = ExplorerHeaderState.L2_NAV_HEADER
                }
            } else {
                explorerHeaderState.value = ExplorerHeaderState.DEFAULT_SEARCH_HEADER
                searchString.value = getDefaultSearchString()
            }
        }
    }

    /**
     * Runs on the injected dispatcher. Nothing is saved if the cookie has no zip code or no
     * geolocation is found for it.
     */
    fun setBrowserGeoLocationToSavedLocation() {
        viewModelScope.launch(dispatcher) {
            val region = cookieUtil.getBrowserZipCode()
            region?.let {
                val browserGeoLocation = locationUtil.getGeoLocation(it)
                browserGeoLocation?.let {
                    generalPreferences.setBrowserGeoLocation(browserGeoLocation)
                }
            }
        }
    }

    /**
     * Clears stored memberships and blanks the card number in both preference stores, then removes
     * session cookies with no callback. The cookie step is skipped when no CookieManager was
     * injected.
     */
    fun deleteDMC() {
        viewModelScope.launch(dispatcher) {
            memberShipRepository.deleteAllMemberships()
            generalPreferences.setMemberCardNumber("")
            dataStorePrefManager.setMemberCardNumber("")
            cookieManager?.removeSessionCookies(null)
        }
    }

    /**
     * Reads warehouseId from a JSON object, so {"warehouseId":"123"} gives 123. When the key is
     * absent nothing changes. Malformed JSON, a non-object root or a non-numeric id throws from
     * the parser or from toInt.
     */
    fun setHomeWarehouse(homeWarehouseJson: String) {
        val homeWarehouse =
            JsonParser().parse(homeWarehouseJson).asJsonObject.get("warehouseId")?.asString
        // The warehouse manager and the global store are updated at once, while the region-keyed
        // stored value is written later in a coroutine.
        homeWarehouse?.let { wareHouseID ->
            warehouseManager.setHomeWarehouseData(wareHouseID.toInt())
            viewModelScope.launch {
                dataStorePrefManager.setHomeWarehouse(getRegionKey(), wareHouseID.toInt())
            }
            store.dispatch(HomeWarehouseAction.HomeWarehouseChange(wareHouseID.toInt()))
        }
    }

    var zipCodeRetryCount = 0
    var homeWarehouseRetryCount = 0
    /**
     * Stays null until the config flow emits, and is set back to null by any emission with no
     * myOrders entry.
     */
    var myOrderInfo: AccountSections? = null
    /**
     * Keeps collecting for the life of the view model, and each emission replaces myOrderInfo.
     */
    fun getURLInformation() {
        viewModelScope.launch {
            accountRemoteRepository.fetchAccountItemsFromConfig().collectLatest { value ->
                myOrderInfo = value.find { it.feature == FEATURE_MY_ORDERS }
            }
        }
    }
}
