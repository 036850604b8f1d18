/*
 * Runs the native search results screen as a Hilt view model. Search requests from the UI first
 * decide which remembered state (term, category URL, category filter name, filter model) to reset
 * or keep, and the fetch is then handed to NativeSearchUseCase, whose screen flow this class
 * republishes. Cart, heart and cart-count calls read that flow's current value and act only when
 * it is Ready. The localized string map is filled once in init, before the sort model is built,
 * and later feeds labels and bundle-savings text. The report methods turn clicked components into
 * analytics events through the event provider, mostly on viewModelScope after reading the response
 * header type, and skip events when the FsaChd preferences or the special-product check say so.
 */
package com.eldalix.app.nativesearch.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalytics
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalyticsEventProvider
import com.eldalix.app.nativesearch.data.LocalizedStringProvider
import com.eldalix.app.nativesearch.data.SortItemProvider
import com.eldalix.app.nativesearch.data.config.SearchConfigProvider
import com.eldalix.app.nativesearch.data.model.CriteoFilterParameters
import com.eldalix.app.nativesearch.domain.NativeSearchUseCase
import com.eldalix.app.nativesearch.presentation.NativeSearchUIClickHandler
import com.eldalix.app.nativesearch.util.MaxHeightRowUtil
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SearchScaffoldComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.OnAnnouncementAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnAnnouncementExternalSiteAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnReportAnalyticsButtonClick
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import java.util.Locale
import kotlinx.coroutines.flow.asStateFlow
import android.webkit.URLUtil
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.nativesearch.R
import com.eldalix.app.sdui.data.model.SortItem
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import kotlinx.coroutines.flow.collectLatest
import android.util.Log
import com.eldalix.app.nativesearch.util.appendURL
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.forceUpdateCartItemInList
import com.eldalix.app.translation.localizedstrings.RemoteText
import org.jetbrains.annotations.VisibleForTesting
import com.eldalix.app.nativesearch.util.NativeSearchHelper
import kotlinx.coroutines.async
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateProductUIState
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateCartItemInList

/**
 * Besides being the screen's view model, this class is the NativeSearchUIClickHandler,
 * FeatureFlagHandler and LocalizedStringProvider that components receive, so component clicks,
 * feature-flag queries and string lookups all come back into it. Collaborators marked internal can
 * be reached from anywhere in the module; the others are private.
 */
@HiltViewModel
class NativeSearchViewModel @Inject constructor(
    private val store: Store<GlobalAppState>,
    internal val nativeSearchUseCase: NativeSearchUseCase,
    internal val nativeSearchAnalytics: NativeSearchAnalytics,
    internal val nativeSearchAnalyticsEventProvider: NativeSearchAnalyticsEventProvider,
    private val sortItemProvider: SortItemProvider,
    private val dataStorePref: DataStorePref,
    internal val dataStorePrefManager: DataStorePrefManager,
    internal val logger: Logger,
    private val searchConfigProvider: SearchConfigProvider,
    private val maxHeightRowUtil: MaxHeightRowUtil,
    internal val stringResourceProvider: StringResourceProvider,
    var searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val localeUtil: LocaleUtil,
    private val cookieUtil: CookieUtil,
    @IoDispatcher internal val ioDispatcher: CoroutineDispatcher,
    internal val featureFlag: FeatureFlag,
    private val remoteStrings: RemoteStrings,
    private val homeConfigProvider: HomeRemoteConfigProvider,
    private val analyticsDataHelper: AnalyticsDataHelper,
    private val baseUrlRepository: FeaturesNavigationInfoBaseUrlRepository,
    private val blankUtil: BlankUtil,
) : ViewModel(),
    NativeSearchUIClickHandler,
    FeatureFlagHandler,
    LocalizedStringProvider {
    /**
     * Keys, labels and page constants. The *_LABEL entries are keys that fetchLocalizedStrings
     * writes into stringsMap, and several public constants hold the same text as a private label
     * or as a literal key used there. Changing one spelling without the matching one would make
     * writers and readers of the map use different keys.
     */
    private companion object {

        private const val TAG = "NativeSearchViewModel"
        private const val CATEGORY_PREFIX = "Shop By Category | "
        private const val CATEGORY_SUFFIX = " results"
        private const val FSA_ELIGIBLE_LABEL = "FSA Eligible"
        const val FILTER_LABEL = "filter"
        const val SORT_AND_FITLER_LABEL = "sort_and_filter"
        const val POST_FIX_HTML: String = ".html"
        const val BEST_MATCH = "best_match"
        const val NEWEST = "newest"
        const val RATING_HIGH_TO_LOW = "rating_high_to_low"
        const val PRICE_HIGH_TO_LOW = "price_high_to_low"
        const val PRICE_LOW_TO_HIGH = "price_low_to_high"
        const val MOST_VIEWED = "most_viewed"
        const val SEARCH_PAGE_SIZE = 24
        const val START_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD = "START_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD"
        const val STOP_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD = "STOP_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD"
        const val START_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD =
            "START_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
        const val STOP_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD =
            "STOP_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
        const val START_PERFORMANCE_TRACE_NATIVE_UI_SEARCH_PAGE_FULL_LOAD = "START_NATIVE_UI_SEARCH_PAGE_FULL_LOAD"
        const val STOP_PERFORMANCE_TRACE_NATIVE_UI_SEARCH_PAGE_FULL_LOAD = "STOP_NATIVE_UI_SEARCH_PAGE_FULL_LOAD"
        const val SIGN_IN_PATH = "/logonForm?URL="
        /**
         * @@ and ## are the placeholders that getProductDetailsUrl replaces with the product id
         * and product name. The same template is written there as a literal fallback for when the
         * config has no product URL.
         */
        const val DETAIL_PRODUCT_DIRECTION: String = "cmpps?drugIdentifierParam=@@&drugNameParam=##"
        const val SHORT_DESCRIPTION = "shortDescription"
        const val DIRECT_SAVINGS_TEXT = "direct_savings_text"
        const val TYPO_ERROR = "typo_error"
        const val LOOSED_ERROR_RESULTS_TEXT = "loosed_error_results_text"
        const val LOOSED_ERROR_RESULTS_SUPPORTING_TEXT = "loosed_error_results_supporting_text"
        const val SEARCH_SPELLING_CORRECTED_TEXT = "search_spelling_corrected_text"
        const val SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT = "search_spelling_corrected_supporting_text"
        const val COSTCO_CARRIES = "costco_carries"
        const val WAREHOUSE_PRICE_WAY = "warehousesPriceVary"
        const val AVAILABLE_IN_WAREHOUSE = "availableInWarehouse"
        const val SIGN_IN_FOR_DETAILS = "button_title_signInForDetails"
        const val ADD_TO_CART = "button_title_addToCart"
        const val SELECT_OPTIONS = "button_title_selectOptions"
        const val X_OF_Y_RESULTS = "xOfYResultsString"
        const val TRY_ANOTHER_SEARCH = "try_another_search"
        const val TRY_MORE_GENERAL = "try_more_general"
        const val NOT_A_MATCH = "not_a_match"
        const val DIFFERENT_KEYWORDS = "different_keywords"
        const val DOMAIN_URL_CA = "https://www.shop-ca.example/"
        const val DOMAIN_URL = "https://www.shop.example/"
        const val DOMAIN_MEDIA_URL = "https://media-cdn.shop.example/"
        const val COSTCO_TRAVEL = "costcotravel"
        const val SUGGESTIONS = "suggestions"
        const val INCRESE_QUALITY_ACCESSIBILITY_LABEL = "increaseQuantity_Accessbility_Label"
        const val DECREASE_QUALITY_ACCESSIBILITY_LABEL = "decreaseQuantity_Accessbility_Label"
        const val REMOVE_ACCESSIBILITY_LABEL = "remove_Accessbility_Label"
        const val HTTPS = "https://"
        const val ECO_FEE_INCLUDED = "eco_fees_included"
        const val ECO_FEE_EXCLUDED = "eco_fees_excluded"
        const val DISCOUNT_LABEL = "discount_label"
        const val ECO_FEE = "eco_fee"
        private const val NOT_A_MATCH_LABEL = "not_a_match"
        private const val TRY_ANOTHER_SEARCH_LABEL = "try_another_search"
        private const val SUGGESTIONS_LABEL = "suggestions"
        private const val TYPO_ERROR_LABEL = "typo_error"
        private const val TRY_MORE_GENERAL_LABEL = "try_more_general"
        private const val DIFFERENT_KEYWORDS_LABEL = "different_keywords"
        private const val COSTCO_CARRIES_LABEL = "costco_carries"
        private const val BEST_MATCH_LABEL = "best_match"
        private const val MOST_VIEWED_LABEL = "most_viewed"
        private const val NEWEST_LABEL = "newest"
        private const val XOFY_RESULTS_LABEL = "xOfYResultsString"
        private const val AVAILABLE_IN_WAREHOUSE_LABEL = "availableInWarehouse"
        private const val LOOSED_ERROR_RESULTS_TEXT_LABEL = "loosed_error_results_text"
        private const val LOOSED_ERROR_RESULTS_SUPPORTING_TEXT_LABEL =
            "loosed_error_results_supporting_text"
        private const val SEARCH_SPELLING_CORRECTED_TEXT_LABEL = "search_spelling_corrected_text"
        private const val SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT_LABEL =
            "search_spelling_corrected_supporting_text"
        const val NATIVE_SEARCH_PAGE_URI = "/s?keyword="
        const val TYPEAHEAD_URI = "typedahead:"
        /**
         * Subtracted from the use case's current offset to get the priceFrom value of the
         * page-load event. With an offset of 48 the event gets 24.
         */
        const val MAX_DATA_FETCH_COUNT = 24
}
    /**
     * Written only through isContentUpdated(Boolean) and read through getIsContentUpdated().
     */
    private var isContentUpdated: Boolean = false

    /**
     * Fires the beacon call on the IO dispatcher, so the request runs off the main thread. The job
     * is not returned, so callers cannot wait for it or observe a failure, and it is cancelled
     * together with viewModelScope.
     */
    fun triggerCriteoBeacon(url: String) {
        viewModelScope.launch(ioDispatcher) {
            nativeSearchUseCase.triggerCriteoBeacon(url)
        }
    }
    /**
     * Same fire-and-forget pattern for a beacon built from a quantity, a price, a product id and a
     * page uid. What request is sent is left entirely to the use case.
     */
    fun triggerCriteoBeacon(
        quantity: Int,
        price: String,
        productId: String,
        pageUid: String
    ) {
        viewModelScope.launch(ioDispatcher) {
            nativeSearchUseCase.triggerCriteoBeacon(quantity, price, productId, pageUid)
        }
    }
    internal var isFilterCleared = false

    // True if we already sent search performed data, otherwise false.
    var searchPerformedReported: Boolean = false
    /**
     * Screen states published by the use case through searchScreenFlow. Only Ready carries a model
     * that the cart, heart and cart-count methods here act on. Every other state makes those
     * methods return 0 or do nothing.
     */
    sealed interface UiState {
        object Success : UiState

        data class Error(
            val message: Throwable,
            val redirectUrl: String? = null,
        ) : UiState
        object Init : UiState

        object Loading : UiState
        data class Ready(
            val searchScreenComponentModel: SearchScreenComponentModel,
        ) : UiState
        data class CriteoResponseReady(
            val searchScreenComponentModel: SearchScreenComponentModel,
        ) : UiState
        data class RedirectToCLP(
            val url: String,
        ) : UiState
        data class RedirectToFeaturePage(
            val pageId: String,
        ) : UiState
        data class RedirectToWeb(
            val url: String,
        ) : UiState
}

    /**
     * Gate for the page-load report. reportSearchPageLoadAnalyticsEvent runs only while this is
     * NotReported or ReportReload, and its reporting paths set it to ReportCompleted. Because it
     * is Compose state, the UI can both observe it and set it back to ReportReload.
     */
    var pageLoadAnalyticsReportState: MutableState<PageLoadAnalyticsReportState> =
        mutableStateOf(PageLoadAnalyticsReportState.NotReported)
    /**
     * Markers for page-load reporting progress. Within this class, only NotReported and
     * ReportReload are read, and only ReportCompleted is written.
     */
    sealed interface PageLoadAnalyticsReportState {
        object Init : PageLoadAnalyticsReportState
        class PageLoaded(val listEnd: String) : PageLoadAnalyticsReportState
        object SearchDisplayed : PageLoadAnalyticsReportState
        object RecentlyViewedProductsLoaded : PageLoadAnalyticsReportState
        object SponsoredProductsDisplayed : PageLoadAnalyticsReportState
        object FirstUIShowUp : PageLoadAnalyticsReportState
        object NotReported : PageLoadAnalyticsReportState
        object ReportCompleted : PageLoadAnalyticsReportState
        object ReportReload : PageLoadAnalyticsReportState
}

    /**
     * Separator placed between a tagged URL and its encoded analytics info when the URL has no "?"
     * yet.
     */
    private var nahNae: String = "?NATAPP=SEARCH&NAE="

    /**
     * Separator used instead of nahNae when the URL already contains "?", so the added value joins
     * the existing query string.
     */
    private var nahNaeAnd: String = "&NAE="

    /**
     * Last response header type read from the data store. Each report method refreshes it right
     * before sending, and they all share this one field, so it holds whatever the latest read
     * produced.
     */
    internal var responseHeaderName: String = ""

    /**
     * Cookie value captured at construction and refreshed on each getSearchComponentModel call.
     * isPersonalizedAdvertisingUpdated compares it with the live cookie to detect a change since
     * the last search.
     */
    var isPersonalizedAdvertisingOn = cookieUtil.isPersonalizedAdvertisingOn()
        private set

    /**
     * Last search key accepted by getSearchComponentModel, stored as "" when the key is null. It
     * is compared with the next key to decide whether a search is new. It is also part of the
     * FsaChd preference keys and is used in search URLs.
     */
    val searchTerm: MutableState<String> = mutableStateOf("")
    /**
     * Overwritten with the category name on every getSearchComponentModel call, even when the
     * search itself is unchanged.
     */
    val categoryTitle: MutableState<String> = mutableStateOf("")
    /**
     * The setter writes to this directly.
     */
    private val _breadCrumbName: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Category filter name for the screen. getSearchComponentModel writes it only with a non-empty
     * term, so an empty term never clears it.
     */
    internal val filterCategoryName: MutableState<String> = mutableStateOf("")
    /**
     * Remembered category filter term. An empty term passed in later falls back to this value, so
     * once set it is only replaced by another non-empty term.
     */
    var criteoCategoryFilterTerm: String = ""
        private set

    /**
     * Remembered category URL of the current search. A null passed to getSearchComponentModel
     * keeps this value instead of clearing it.
     */
    var categoryUrlTerm: String? = null
    /**
     * Records whether the latest search that reset state came from a cross link.
     */
    private val isCrossLinkEnabled: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Read-only view of the use case's login state. It is kept current by the observation that
     * init starts and that onCleared removes.
     */
    val loggedInFlow: StateFlow<Boolean> = nativeSearchUseCase.loggedInFlow.asStateFlow()
    /**
     * Filter model for the screen. getSearchComponentModel builds it from the cross-link filter
     * query on cross-link searches, and sets it to null on other new searches.
     */
    val filterComponentModelState: MutableState<FilterComponentModel?> = mutableStateOf(null)
    val performanceStateEventFlow = nativeSearchUseCase.performanceStateEventFlow

    /**
     * The use case's screen state: it starts as Loading, so cart lookups return 0 and cart updates
     * are ignored until the use case sets a Ready state.
     */
    private val _searchScreenFlow = nativeSearchUseCase.searchScreenComponentModelFlow

    /**
     * This is the use case's own filter flow object, exposed as mutable, so a value written here
     * is the value the use case sees.
     */
    val searchFilterComponentModelFlow: MutableStateFlow<FilterUiState> = nativeSearchUseCase.filterComponentModelFlow
    /**
     * Click network events are written here and handled by the collector that init starts. As a
     * StateFlow it skips a value equal to the current one, so posting the same event twice in a
     * row does not handle it twice.
     */
    val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent> =
        MutableStateFlow(DefaultOnClickNetworkEvent)

    /**
     * Compose-observable map of localized texts, filled by fetchLocalizedStrings.
     * getLocalizedStrings hands this same map to components, and processForBundleSavings reads its
     * discount and savings entries.
     */
    var stringsMap: SnapshotStateMap<String, String> = mutableStateMapOf()

    lateinit var ListStateIndex: MutableState<Int>
    lateinit var ListStateOffset: MutableState<Int>
        private set

    /**
     * The filter delimiter and filter parameters are copied from the search config in init. The
     * parameters are also given to the use case there.
     */
    var criteoFilterDelimiter: String? = null
    private var criteoFilterParameters: CriteoFilterParameters? = null
    /**
     * Created in init with the best-match title and selected position 0. The page-load report
     * reads the selected entry from its sortList.
     */
    lateinit var sortComponentModelState: MutableState<SortComponentModel>
    /**
     * Scaffold components need no click handling from this view model.
     */
    override fun onNativeSearchUIComponentClicked(
        onUiClickEvent: OnUiClickEvent,
        data: SearchScaffoldComponentType
    ) {
        //  scaffold component clicks need no handling here
    }
    /**
     * Routes component clicks. Both announcement ad event types go to the announcement reporter,
     * and analytics-button clicks go to the button slider report. Any other event type is ignored.
     */
    override fun onNativeSearchUIComponentClicked(
        onUiClickEvent: OnUiClickEvent,
        data: SdUiComponentType
    ) {
        when (onUiClickEvent) {
            is OnAnnouncementAdClickEvent -> reportOnAnnouncementAdClickAnalytics(data)
            is OnAnnouncementExternalSiteAdClickEvent -> reportOnAnnouncementAdClickAnalytics(data)
            is OnReportAnalyticsButtonClick -> reportButtonSliderClickAnalytics(data)
            else -> {
                //  do nothing
            }
        }
    }

    /**
     * Tags a URL with URL-encoded analytics info for a scaffold component. Example: url "/page"
     * with info "A B" becomes "/page" followed by nahNae and then "A+B", while "/page?x=1" gets
     * nahNaeAnd instead. The "[]" marker only holds the slot until replace swaps in the right
     * separator.
     */
    @Throws(UnsupportedEncodingException::class)
    fun appendCostcoDomain(
        searchComponentType: SearchScaffoldComponentType,
        url: String,
        analyticalType: SDUIComponentTypeEnum,
    ): String {
        val finalUrlEncoder = nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
            searchComponentType,
            analyticalType,
            stringResourceProvider,
        )
        // UTF-8 URL encoding turns spaces into + and reserved characters into %XX escapes, so the
        // info becomes a single query value.
        val encoderUrl = url + "[]" +
            URLEncoder.encode(finalUrlEncoder, "utf-8")
        // A url that already has a "?" gets nahNaeAnd and any other url gets nahNae.
        return if (url.contains("?")) {
            encoderUrl.replace("[]", this.nahNaeAnd)
        } else {
            encoderUrl.replace("[]", this.nahNae)
        }
    }
    /**
     * Chooses the base URL by comparing language tags, so only en-CA and fr-CA get the Canadian
     * domain and every other locale gets the default one. Both results end with "/", which the
     * callers rely on when they drop a leading "/" from paths.
     */
    private fun getDomainUrl(): String {
        if (getCurrentLocale().toLanguageTag() == Locale.CANADA.toLanguageTag() ||
            getCurrentLocale().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()
        ) {
            return "https://www.store-ca.example/"
        }
        return "https://www.store.example/"
    }
    /**
     * Reports a button-slider click unless the FsaChd flag stored for the current search term is
     * "1". "1" is also the value read when nothing is stored.
     */
    private fun reportButtonSliderClickAnalytics(sdUiComponentType: SdUiComponentType) {
        viewModelScope.launch {
            if (getPrefIsFsaChdItem() != "1") {
                // The cast throws ClassCastException for any other component type, so only
                // ButtonSetComponentModel data may reach this method.
                val dataModel: ButtonSetComponentModel = sdUiComponentType as ButtonSetComponentModel
                // Only the first button's flag is checked. A null list or a null flag still lets
                // the click be reported.
                if (dataModel.buttonsList?.first()?.isThirdPartyTrackingDisabled != true) {
                    val analyticsEvent = nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                        searchUiComponentType = sdUiComponentType,
                        eventType = SDUIComponentTypeEnum.ButtonSliderAnalyticsEventType,
                        stringResourceProvider = stringResourceProvider
                    )
                    nativeSearchAnalytics.buttonSliderClick(analyticsEvent)
                }
            }
        }
    }
    private fun reportOnAnnouncementAdClickAnalytics(
        data: SdUiComponentType
    ) {
        // Both announcement ad event types come here; AnnouncementAdClickReporter reports the
        // click unless the ad disables third-party tracking.
        viewModelScope.launch {
            reportAnnouncementAdClick(data)
        }
    }

    /**
     * Same tagging as the scaffold overload above, for SDUI components.
     */
    fun appendCostcoDomain(
        searchComponentType: SdUiComponentType,
        url: String,
        analyticalType: SDUIComponentTypeEnum,
    ): String {
        val finalUrlEncoder = nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
            searchComponentType,
            analyticalType,
            stringResourceProvider,
        )
        val encoderUrl = url + "[]" +
            URLEncoder.encode(finalUrlEncoder, "utf-8")
        return if (url.contains("?")) {
            encoderUrl.replace("[]", this.nahNaeAnd)
        } else {
            encoderUrl.replace("[]", this.nahNae)
        }
    }
    fun appendCostcoDomain(
        url: String,
    ): String {
        if (url.isEmpty()) {
            return url
        }
        return if (url.startsWith(HTTPS)) {
            url
        } else if (url.startsWith("/")) {
            getDomainUrl() + url.substring(1)
        } else {
            getDomainUrl() + url
        }
    }
    /**
     * True only when all four conditions hold: the product is special, both analytics flags are
     * on, and the session is valid. The report methods skip their event when this is true. Because
     * && stops early, the data-store session check runs only when the first three pass.
     */
    private suspend fun canBlockItemAnalytics(isSpecialProduct: Boolean): Boolean {
        return isSpecialProduct &&
                featureFlag.analyticsEvnetsForAemazePlusEnabled &&
                featureFlag.isProductTileAnalyticsBlockingEnabled &&
                dataStorePrefManager.isUserSessionValid()
    }
    /**
     * The click-event collector starts first, and login observation runs in its own coroutine. The
     * filter parameters reach the use case before any search is requested. Strings are loaded
     * before the sort model because getSortItems is handed this object as its
     * LocalizedStringProvider. Properties declared below this block, such as searchScreenFlow, are
     * initialized only after it runs.
     */
    init {
        handleNetworkEvents()
        viewModelScope.launch {
            nativeSearchUseCase.observeLoginState()
        }
        // Copied once at construction; later changes to the search config are not picked up by
        // this instance.
        criteoFilterDelimiter = searchConfigProvider.criteoFilterDelimiter
        criteoFilterParameters = searchConfigProvider.criteoFilterParamenters
        nativeSearchUseCase.criteoFilterParameters = criteoFilterParameters
        fetchLocalizedStrings()
        // getSortItems receives this view model, whose string map was filled on the line above.
        sortComponentModelState = mutableStateOf(getSortComponentModel(sortItemProvider.getSortItems(this)))
    }

    /**
     * Builds a summary of selected filters. Each group with at least one selected item yields its
     * labels, each wrapped as "Shop By <group> |<label> results" and joined by ", ". Groups
     * without selections drop out, and an empty list gives "". Example: a Price group with key
     * "[10 TO 50]" gives "Shop By Price |$10 - $50 results".
     */
    internal fun extractSelectedFilters(filterGroups: List<FilterGroupComponentModel>): String =
        filterGroups
            .mapNotNull { filterGroup ->
                val prefix = if (filterGroup.groupLabel.isNullOrEmpty()) "" else "${filterGroup.groupLabel} |"
                // A null item list, or one with no selected items, yields null here, and
                // mapNotNull drops that group.
                val selectedFilters = filterGroup.filterItemComponentModel
                    ?.filter { it.isSelected == true }
                    ?.takeIf { it.isNotEmpty() }

                selectedFilters?.joinToString(", ") { filter ->
                    // Price keys look like "[min TO max]" and are shown as "$min - $max"
                    val label = if (filterGroup.groupLabel == "Price") {
                        val key = filter.filterItemKey
                        // A Price key without "TO" falls back to the item label. Otherwise the
                        // brackets are removed and each bound gets a $ prefix: "[10 TO 50]"
                        // becomes "10 TO 50", then ["10", "50"], then "$10 - $50".
                        if (key?.contains("TO") != true) {
                            filter.label
                        } else {
                            key
                                .removeSurrounding("[", "]")
                                .split(" TO ")
                                .joinToString(" - ") { "$${it.trim()}" }
                        }
                    } else {
                        filter.label
                    }
                    "Shop By $prefix$label results"
                }
            }.joinToString(", ")

    /**
     * Removes every "/" and ".html" before wrapping the name. Example: "/tv/oled.html" gives "Shop
     * By Category | tvoled results".
     */
    internal fun formatCategoryName(categoryName: String): String =
        "Shop By Category | ${categoryName
            .replace("/", "")
            .replace(".html", "")} results"

    /**
     * Formats to two decimals and drops a zero fraction. Example: 5.0 becomes "5.00" and then "5",
     * while 12.5 stays "12.50". String.format uses the default locale, so ",00" and ",0" are
     * stripped as well for comma-decimal locales. A null price gives "".
     */
    private fun formatPrice(price: Double?): String {
        if (price != null) {
            val strPrice =
                String.format("%.2f", price)
            return strPrice
                .removeSuffix(".00")
                .removeSuffix(",00")
                .removeSuffix(".0")
                .removeSuffix(",0")
        }
        return ""
    }
    /**
     * Fire-and-forget request for results with the given filter groups. The results arrive through
     * the use case's flows, not as a return value.
     */
    internal fun getUpdatedFilterComponents(filterGroupComponentsList: List<FilterGroupComponentModel>) {
        viewModelScope.launch {
            nativeSearchUseCase.lookUpForSearchResultsUsingFilters(filterGroupComponentsList)
        }
    }
    private fun handleNetworkEvents() {
        viewModelScope.launch {
            // collectLatest cancels the handling of the previous event when a new one arrives
            // before it finishes. The collector lives as long as viewModelScope.
            onClickNetworkEventState.collectLatest { handleNetworkEvent(it) }
        }
    }

    /**
     * Appends the ad id from AnalyticsDataHelper as a query parameter, using "&" when the URL
     * already has "?" and "?" otherwise. An empty id returns the URL unchanged. Example: a URL
     * ending in "?preselect=x" with id "7" gets "&" before the parameter.
     */
    private fun getPDPUrl(pdpUrl: String): String {
        var separator = "?ADBUTLERID="
        if (pdpUrl.contains("?")) {
            separator = "&ADBUTLERID="
        }
        val adButlerId = analyticsDataHelper.getAdButlerId()
        if (adButlerId.isNotEmpty()) {
            return pdpUrl + separator + adButlerId
        }
        return pdpUrl
    }

    /**
     * A null or empty category is invalid. Unlike the search key, a category made only of spaces
     * counts as valid.
     */
    private fun isValidCategory(categoryId: String?): Boolean {
        return !(categoryId.isNullOrEmpty())
    }
    private fun isValidSearchKey(searchKey: String?): Boolean {
        return !searchKey.isNullOrBlank()
    }

    /**
     * Initial sort model: the best-match title and selected position 0.
     */
    private fun getSortComponentModel(items: List<SortItem>): SortComponentModel {
        return SortComponentModel(
            stringResourceProvider.getString(R.string.sort_best_match),
            items,
            0,
        )
    }

    /**
     * FsaChd exception flag, stored per search term under a key made of the current term plus a
     * fixed suffix. A missing or null value reads as "1".
     */
    private suspend fun getPrefIsFsaChdException(): String {
        return dataStorePrefManager.getStringValue(
            key = searchTerm.value + "responseFsaChdExceptionType",
            defaultValue = "1"
        ) ?: "1"
    }
    /**
     * Per-term FsaChd flag, read the same way. A missing or null value reads as "1", which the
     * click reports treat as a reason to skip.
     */
    internal suspend fun getPrefIsFsaChdItem(): String {
        return dataStorePrefManager.getStringValue(
            key = searchTerm.value + "responseFsaChdType",
            defaultValue = "1"
        ) ?: "1"
    }

    // Returns the user's auth token, interactively signing in if needed.
    internal suspend fun navigateToSignIn(): AuthTokenState {
        // A null token result becomes a Failure with the message "No token", so callers always get
        // an AuthTokenState.
        return blankUtil.getTokenInteractively() ?: AuthTokenState.Failure("No token")
    }

    /**
     * A null or empty remote text falls back to the bundled string resource. A text made only of
     * spaces is kept as it is.
     */
    private fun String?.toLocalizedString(stringResId: Int): String {
        return if (!this.isNullOrEmpty()) {
            this
        } else {
            stringResourceProvider.getString(stringResId)
        }
    }

    /**
     * Plain-function wrapper over the extension. It has its own JVM name because both would
     * otherwise compile to a method taking a String and an Int, and those signatures would clash.
     */
    @JvmName("toLocalizedStringOf")
    private fun toLocalizedString(value: String?, stringResId: Int): String = value.toLocalizedString(stringResId)

    /**
     * Runs sign-in on viewModelScope and calls the callback from there, so the callback runs on
     * that scope's dispatcher and is cancelled with the scope.
     */
    fun attemptLogin(loginResult: (AuthTokenState) -> Unit) {
        viewModelScope.launch {
            loginResult(navigateToSignIn())
        }
    }
    override fun categorySetNavigationArrowsEnabled(): Boolean {
        return featureFlag.categorySetNavigationArrowsEnabled()
    }

    // Adjusts relative URLs to valid URL based on the user's locale.
    fun convertToValidUrl(url: String): String {
        // Any URL that URLUtil accepts as valid is returned unchanged. Anything else is treated as
        // a path.
        if (URLUtil.isValidUrl(url)) {
            return url
        }

        // Uses Locale equality, so only exactly CANADA or CANADA_FRENCH pick the Canadian base.
        val userLocale = localeUtil.getUserLocale()
        val isCanadaOrCAFrench = userLocale == Locale.CANADA || userLocale == Locale.CANADA_FRENCH
        val baseUrl = if (isCanadaOrCAFrench) {
            "https://www.retailer-ca.example"
        } else {
            "https://www.retailer.example"
        }
        // The base has no trailing "/", so the path must start with "/". Example: "/c/tv" gives
        // the base followed by "/c/tv".
        return "$baseUrl$url"
    }
    /**
     * Applies a forced cart update to the item list only when the screen is Ready. In any other
     * state the change is dropped.
     */
    fun forceUpdateCartUiFlow(cartUiState: CartUiState) {
        Log.d(TAG, "cartAction-> forceUpdateCartUiFlow: $cartUiState")

        val uiState = _searchScreenFlow.value

        if (uiState is UiState.Ready) {
            uiState.searchScreenComponentModel.forceUpdateCartItemInList(cartUiState)
        }
    }

    /**
     * Read-only view of the breadcrumb. setBreadCrumbName writes it, and
     * reportProductTileAddToCartAnalyticsEvent reads it.
     */
    fun getBreadCrumbName(): StateFlow<String> {
        return _breadCrumbName.asStateFlow()
    }
    /**
     * Returns the cart quantity of the first item whose group id and product id both match. It
     * returns 0 when the screen is not Ready, the list is null, no item matches, or the item's
     * cart state is null.
     */
    fun getCartItemCount(parentPartNumber: String, itemPartNumber: String): Int {
        val uiState = _searchScreenFlow.value

        if (uiState is UiState.Ready) {
            val productList = uiState.searchScreenComponentModel.searchItemComponent

            val selectedItem = productList?.find { item ->
                item.groupId == parentPartNumber && item.productId == itemPartNumber
            }

            return selectedItem?.cartUiState?.value?.cartQuantity ?: 0
        }

        return 0
    }
    fun getCurrentLocale(): Locale {
        return localeUtil.userLocale
    }
    fun getDescriptionTextColor(): String? {
        return searchConfigProvider.marketingStatementAttributesForegroundColor
    }

    @VisibleForTesting
    fun getIsContentUpdated(): Boolean {
        return isContentUpdated
    }

    /**
     * Fills stringsMap one key at a time. Each entry takes the remote text when it is non-empty
     * and the bundled resource otherwise, so every key has a value after this runs. Calling it
     * again overwrites the entries, and observers of the snapshot map see the new values.
     */
    fun fetchLocalizedStrings() {
        stringsMap[NOT_A_MATCH_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", NOT_A_MATCH_LABEL)),
            R.string.empty_search_results_text
        )

        stringsMap[TRY_ANOTHER_SEARCH_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", TRY_ANOTHER_SEARCH_LABEL)),
            R.string.another_search_text
        )

        stringsMap[SUGGESTIONS_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", SUGGESTIONS_LABEL)),
            R.string.suggestions_text
        )
        stringsMap[TYPO_ERROR_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", TYPO_ERROR_LABEL)),
            R.string.suggestions_bullet_check_typos_text
        )
        stringsMap[TRY_MORE_GENERAL_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", TRY_MORE_GENERAL_LABEL)),
            R.string.suggestions_text_try_general_keywords_text
        )
        stringsMap[DIFFERENT_KEYWORDS_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", DIFFERENT_KEYWORDS_LABEL)),
            R.string.suggestions_text_try_different_keywords_text
        )
        stringsMap[COSTCO_CARRIES_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", COSTCO_CARRIES_LABEL)),
            R.string.search_results_summary_text
        )

        stringsMap[LOOSED_ERROR_RESULTS_TEXT_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", LOOSED_ERROR_RESULTS_TEXT_LABEL)),
            R.string.loosed_error_results_text
        )
        stringsMap[LOOSED_ERROR_RESULTS_SUPPORTING_TEXT_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", LOOSED_ERROR_RESULTS_SUPPORTING_TEXT_LABEL)),
            R.string.loosed_error_results_supporting_text
        )
        stringsMap[SEARCH_SPELLING_CORRECTED_TEXT_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", SEARCH_SPELLING_CORRECTED_TEXT_LABEL)),
            R.string.search_spelling_corrected_text
        )
        stringsMap[SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT_LABEL] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT_LABEL
                )
            ),
            R.string.search_spelling_corrected_supporting_text
        )

        // These button labels use literal keys, so components looking them up must use the same
        // spelling.
        stringsMap["button_title_addToCart"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "button_title_addToCart")),
            R.string.add_to_cart_label
        )

        stringsMap["button_title_selectOptions"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "button_title_selectOptions")),
            R.string.select_options_label
        )

        stringsMap["button_title_signInForDetails"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "button_title_signInForDetails")),
            R.string.sign_in_for_details
        )

        stringsMap[BEST_MATCH_LABEL] =
            toLocalizedString(remoteStrings.getText(RemoteText("", BEST_MATCH_LABEL)),
                R.string.sort_best_match
            )

        stringsMap[MOST_VIEWED_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", MOST_VIEWED_LABEL)),
            R.string.sort_most_viewed
        )

        stringsMap["price_high_to_low"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "price_high_to_low")),
            R.string.sort_price_high_to_low
        )

        stringsMap["price_low_to_high"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "price_low_to_high")),
            R.string.sort_price_low_to_high
        )

        stringsMap["rating_high_to_low"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "rating_high_to_low")),
            R.string.sort_ratings_high_to_low
        )

        stringsMap[NEWEST_LABEL] =
            toLocalizedString(remoteStrings.getText(RemoteText("", NEWEST_LABEL)),
                R.string.sort_newest
            )

        stringsMap["warehousesPriceVary"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "warehousesPriceVary")),
            R.string.warehouse_price_vary
        )
        stringsMap[AVAILABLE_IN_WAREHOUSE_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", AVAILABLE_IN_WAREHOUSE_LABEL)),
            R.string.available_in_warehouse
        )

        stringsMap["direct_savings_text"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "direct_savings_text")),
            R.string.direct_savings_text
        )

        stringsMap["discount_label"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "discount_label")),
            R.string.discount_label
        )

        stringsMap[XOFY_RESULTS_LABEL] =
            toLocalizedString(remoteStrings.getText(RemoteText("", XOFY_RESULTS_LABEL)),
                R.string.results_display_text
            )
        // The literal keys "filter" and "sort_and_filter" match FILTER_LABEL and
        // SORT_AND_FITLER_LABEL.
        stringsMap["filter"] =
            toLocalizedString(remoteStrings.getText(RemoteText("", "filter")),
                R.string.filter_label
            )
        stringsMap["sort_and_filter"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "sort_and_filter")),
            R.string.filter_sort_label
        )
        // These resources come from the sdui module's R class, not this module's.
        stringsMap["remove_Accessbility_Label"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "remove_Accessbility_Label")),
            com.eldalix.app.sdui.R.string.remove_accessibility_label
        )
        stringsMap["increaseQuantity_Accessbility_Label"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "increaseQuantity_Accessbility_Label")),
            com.eldalix.app.sdui.R.string.increase_quality_accessibility_label
        )

        stringsMap["decreaseQuantity_Accessbility_Label"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "decreaseQuantity_Accessbility_Label")),
            com.eldalix.app.sdui.R.string.decrease_quality_accessibility_label
        )

        stringsMap["eco_fee"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "eco_fee")),
            com.eldalix.app.sdui.R.string.eco_fee
        )

        stringsMap["eco_fees_included"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "eco_fees_included")),
            com.eldalix.app.sdui.R.string.eco_fees_included
        )

        stringsMap["eco_fees_excluded"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "eco_fees_excluded")),
            com.eldalix.app.sdui.R.string.eco_fees_excluded
        )
    }

    /**
     * Returns the live snapshot map, not a copy, so later calls to fetchLocalizedStrings are
     * visible to whoever holds it.
     */
    override fun getLocalizedStrings(): Map<String, String> {
        return stringsMap
    }
    /**
     * Builds the product page URL by item type, then may add a color preselect, and finally adds
     * the ad id. Travel items use their destination URL or "". Pharmacy items fill the config
     * template. Every other type uses the locale domain with either a name-based path or an
     * id-only path.
     */
    fun getProductDetailsUrl(item: SearchItemComponentModel, selectedIndex: Int, ): String {
        val travelUrl = when (item.itemType) {
            ItemType.TRAVEL -> item.travelDestinationUrl ?: ""
            ItemType.PHARMACY -> {
                val pharmacyDetails = searchConfigProvider.pharmacyDetails
                // Without a configured product URL the fixed template is used. Example: id "42"
                // replaces @@ and name "Foo Bar" replaces ##, and spaces become "-" at the end.
                var pdpUrl =
                    pharmacyDetails?.productUrl ?: "cmpps?drugIdentifierParam=@@&drugNameParam=##"
                pdpUrl = pdpUrl.replace("@@", item.productId)
                pdpUrl = pdpUrl.replace("##", item.productName)

                // An absolute https template is kept apart from turning spaces into "-". Any other
                // value is first joined to the locale domain through appendURL.
                if (pdpUrl.isNotEmpty() && pdpUrl.startsWith("https://")) {
                    pdpUrl.replace(" ", "-")
                } else {
                    appendURL(getDomainUrl(), pdpUrl).replace(" ", "-")
                }
            }

            else -> {
                val pdpFormat = homeConfigProvider.getProductDetailPageUrlFormat()
                // The name-based path is chosen only when the configured format is non-empty and
                // contains "shortDescription", ignoring case. Example: name "Red 50% Chair" with
                // group "9" gives "Red 50 Chair.product.9.html", which becomes
                // "Red-50-Chair.product.9.html".
                if ((pdpFormat?.length ?: 0) > 0 && pdpFormat?.contains(
                        "shortDescription",
                        true
                    ) == true
                ) {
                    appendURL(
                        getDomainUrl(),
                        item.productName.replace("%", "") + ".product." + item.groupId + ".html"
                    ).replace(" ", "-")
                } else {
                    // Without that format the path has no name part, only
                    // ".product.<groupId>.html".
                    appendURL(
                        getDomainUrl(),
                        ".product." + item.groupId + ".html"
                    ).replace(" ", "-")
                }
            }
        }

        val productSize = item.productImage.size
        // A negative index is treated as 0, so -1 picks the first image. An index at or past the
        // image count skips the swatch step, and so does an empty image list.
        if (selectedIndex.coerceAtLeast(0) in 0..<productSize) {
            // A missing swatch attribute or swatch value returns the plain URL with only the ad id
            // added.
            val selectedImageAttr =
                item.productImage[selectedIndex.coerceAtLeast(0)].swatchAttribute
                    ?: return getPDPUrl(travelUrl)
            val selectedImageValue = item.productImage[selectedIndex.coerceAtLeast(0)].swatchValue
                ?: return getPDPUrl(travelUrl)
            val imageAttrParam = selectedImageAttr.lowercase(Locale.ROOT)
            val imageValueParam = selectedImageValue.lowercase(Locale.ROOT)
            // The attribute only has to be non-empty, because the parameter always names color.
            // The value is lowercased with Locale.ROOT and then URL-encoded. Example: "Navy Blue"
            // becomes "navy+blue".
            val url = if (imageAttrParam.isNotEmpty() && imageValueParam.isNotEmpty()) {
                val queryParam =
                    "?preselect=color%3A" + URLEncoder.encode(
                        imageValueParam,
                        "UTF-8"
                    )
                // getPDPUrl then sees the "?" of this query and joins the ad id with "&".
                getPDPUrl(travelUrl + queryParam)
            } else {
                getPDPUrl(travelUrl)
            }
            return url
        } else {
            return getPDPUrl(travelUrl)
        }
    }
    /**
     * With the flag on, an empty redirect gives the search URL for the current term. A URL
     * containing the travel-site marker text is returned as is. Anything else is appended to the
     * locale domain after leading "/" are stripped, so "//c/tv" becomes the domain followed by
     * "c/tv". With the flag off, the redirect is ignored and the search URL is used.
     */
    fun getRedirectUrl(redirectURL: String): String {
        return if (featureFlag.isRedirectToWebWithLWRedirectURLEnabled()) {
            if (redirectURL.isEmpty()) {
                getUrlForSearchTerm(searchTerm.value)
            } else if (redirectURL.contains("costcotravel")) {
                redirectURL
            } else {
                getDomainUrl() + redirectURL.trimStart(('/'))
            }
        } else {
            getUrlForSearchTerm(searchTerm.value)
        }
    }
    @JvmName("searchRemoteConfigProvider")
    fun getSearchRemoteConfigProvider() = searchRemoteConfigProvider
    @JvmName("stringsMap")
    fun getStringsMap() = stringsMap
    @JvmName("searchTerm")
    fun getSearchTerm(): MutableState<String> = searchTerm
    /**
     * The only writer of isContentUpdated.
     */
    fun isContentUpdated(isContentUpdated: Boolean) {
        this.isContentUpdated = isContentUpdated
    }
    /**
     * These FeatureFlagHandler overrides read the matching FeatureFlag value on every call, so
     * they are never cached.
     */
    override fun isPricesOffModelFlagEnabled(): Boolean {
        return featureFlag.isPricesOffModelFeatureFlagOn()
    }
    override fun isProductCarouselAddToCartEnabled(): Boolean {
        return featureFlag.isProductCarouselAddToCartEnabled()
    }
    override fun isProductCarouselSaveToListEnabled(): Boolean {
        return featureFlag.isProductCarouselSaveToListEnabled()
    }
    override fun isGRSFeatureEnabled(): Boolean {
        return featureFlag.isGRSEnabled()
    }
    @JvmName("searchFilterComponentModelFlow")
    fun getSearchFilterComponentModelFlow() = searchFilterComponentModelFlow
    @JvmName("sortComponentModelState")
    fun getSortComponentModelState() = sortComponentModelState
    fun isNativeCategoryLandingFlagOn(): Boolean {
        return featureFlag.isNativeCategoryLandingFlagOn()
    }
    fun isCategoryButtonSetEnabled(): Boolean {
        return featureFlag.isCategoryButtonSetEnabled()
    }

    // True if the advertising cookie changed since the last search
    fun isPersonalizedAdvertisingUpdated(): Boolean {
        // Compares the value saved at the last getSearchComponentModel call (or at construction)
        // with the live cookie. refreshSearchPage reads the cookie into a local variable and does
        // not update the saved value.
        return isPersonalizedAdvertisingOn != cookieUtil.isPersonalizedAdvertisingOn()
    }
    /**
     * Declared after init, so its initializer runs after init has finished; init must not read it.
     */
    val searchScreenFlow: StateFlow<UiState> = _searchScreenFlow.asStateFlow()
    /**
     * Builds a sign-in URL that returns to the product. The domain's trailing "/" is trimmed
     * before the sign-in path is added. The whole product URL is UTF-8 encoded, so its own "?" and
     * "&" stay inside the one parameter.
     */
    fun getSignInRedirectProductDetailsUrl(productUrl: String): String {
        val domainUrl =
            if (localeUtil.getUserLocale() != Locale.CANADA && localeUtil.getUserLocale() != Locale.CANADA_FRENCH)
                "https://www.store.example/"
            else "https://www.store-ca.example/"
        return "${domainUrl.trimEnd('/')}/logonForm?URL=${URLEncoder.encode(productUrl, "UTF-8")}"
    }
    /**
     * Search URL for a key on the locale domain. Example: "tv stand" gives the domain followed by
     * "s?keyword=tv+stand".
     */
    fun getUrlForSearchTerm(searchKey: String?): String {
        return "${getDomainUrl()}s?keyword=${URLEncoder.encode(searchKey.toString(), "UTF-8")}"
    }
    /**
     * Exact, case-sensitive match against the remote blocked list, so "TV" does not match a
     * blocked "tv". A null list gives false.
     */
    fun isBlockedSearchKeyword(searchKey: String?): Boolean {
        return searchRemoteConfigProvider.getBlockedSearchKeywordsList()
            ?.any { it.equals(searchKey, ignoreCase = false) } ?: false
    }

    /**
     * Perform product search using search key.
     *
     * @param searchKey either original search key, device product id, or 'this web page' keyword.
     * @param shouldRefresh true if it is required to refresh the page.
     * @param categoryUrlTerm category url term
     * @param criteoCategoryFilter category filter term
     * @param criteoFilterQuery category filter query term
     * @param isNewSearch true if it's new search
     * @param isCrossLinkSearch true if it's cross link search
     * @param crossLinkFilterQuery query generated from cross link (filter query)
     * @param crossLinkSortQuery query generated from cross link (sort query)
     * @param shouldAddToSearchHistory true if it required to add this search key to search history
     * @param forceNavigation true if it required to navigate to the given search key
     * @param categoryName category name if its category search
     * @param categoryHierarchy category hierarchy if its category search
     */
    fun getSearchComponentModel(
        searchKey: String?,
        shouldRefresh: Boolean,
        categoryUrlTerm: String?,
        criteoCategoryFilter: String,
        criteoFilterQuery: String?,
        isNewSearch: Boolean,
        isCrossLinkSearch: Boolean,
        crossLinkFilterQuery: String?,
        crossLinkSortQuery: String?,
        shouldAddToSearchHistory: Boolean,
        forceNavigation: Boolean,
        categoryName: String,
        categoryHierarchy: String?
    ) {
        // Starts as the parameter value. When the parameter is null it is replaced below by the
        // stored category URL.
        var currCategoryUrlTerm = categoryUrlTerm
        logger.debug(TAG, "-----ViewModel-----")
        logger.debug(TAG, "searchKey-> $searchKey")
        logger.debug(TAG, "categoryUrl-> $categoryUrlTerm")
        logger.debug(TAG, "criteoCategoryFilter-> $criteoCategoryFilter")
        logger.debug(TAG, "criteoFilterQuery-> $criteoFilterQuery")
        logger.debug(TAG, "isNewSearch-> $isNewSearch")
        logger.debug(TAG, "isCrossLinkSearch-> $isCrossLinkSearch")
        logger.debug(TAG, "crossLinkFilterQuery-> $crossLinkFilterQuery")
        logger.debug(TAG, "crossLinkSortQuery-> $crossLinkSortQuery")
        logger.debug(TAG, "shouldAddToSearchHistory-> $shouldAddToSearchHistory")
        logger.debug(TAG, "forceNavigation-> $forceNavigation")
        logger.debug(TAG, "categoryHierarchy-> $categoryHierarchy")
        // Refreshes the cookie snapshot on every call, whether or not the search changes.
        isPersonalizedAdvertisingOn = cookieUtil.isPersonalizedAdvertisingOn()
        categoryTitle.value = categoryName
        // Becomes true only in the branch below that resets state, and is then passed on to
        // fetchSearchComponentModel.
        var isModified = false
        // compare last search key and new search key
        val isSearchKeyPresent = (searchTerm.value == searchKey)
        // compare last category url and new category url
        val isCategoryPresent = (this.categoryUrlTerm == categoryUrlTerm)

        // need to refresh search screen if either search key or category url is modified
        val hasSearchOrCategoryChanged = !(isSearchKeyPresent && isCategoryPresent) || isCrossLinkSearch
        // A null category URL means the current one is kept. The parameter itself stays null, and
        // the equality check above compared against it, so a null parameter counts as a change
        // whenever a category is stored.
        if (categoryUrlTerm == null) {
            // older category url
            currCategoryUrlTerm = this.categoryUrlTerm
        }
        //default criteo category name(not API filter) will set from toll gate page
        val currCriteoCategoryFilterTerm =
            if (criteoCategoryFilter.isEmpty() && this.criteoCategoryFilterTerm.isNotEmpty())
                // Example: with "Snacks" stored, an empty term passed in gives "Snacks". A
                // non-empty term such as "Drinks" always wins.
                this.criteoCategoryFilterTerm
            else criteoCategoryFilter

        /**
         * when navigating to a new search we need to update category
         * name if it is passed, even if it same value
         * */
        if ((hasSearchOrCategoryChanged && currCriteoCategoryFilterTerm.isNotEmpty())
                || (currCriteoCategoryFilterTerm.isNotEmpty()
                        && filterCategoryName.value != currCriteoCategoryFilterTerm)
        ) {
            // Example: with "Snacks" already shown and an unchanged search, passing "Snacks"
            // writes nothing, while passing "Drinks" writes it. On a changed search, even the same
            // term is written again.
            filterCategoryName.value = currCriteoCategoryFilterTerm
        }

        /**
         * Perform following operations only in case we are searching from another page or
         * if user performs similar search from ExampleSearchScreen
         * */
        if (!isSearchKeyPresent || !isCategoryPresent || isNewSearch || isCrossLinkSearch) {
            // Example: with a last term of "tv", a call with "sofa" lands here. A repeat of "tv"
            // with the same category, isNewSearch false and no cross link goes to the else branch
            // and keeps the filter model.
            isModified = true
            // A null key is stored as "". A later null key then compares unequal to "" and counts
            // as a change again.
            searchTerm.value = searchKey ?: ""
            isCrossLinkEnabled.value = isCrossLinkSearch
            //if cross link search, build filter component for selected items
            if (isCrossLinkSearch) {
                filterComponentModelState.value =
                    NativeSearchHelper.buildFilterComponentFromCrossLink(crossLinkFilterQuery)
            }
            //if new search and not from cross link, reset filter
            else if (isNewSearch) {
                filterComponentModelState.value = null
            }
            //update new category url
            if (categoryUrlTerm != null) {
                // Only a non-null category URL replaces the stored one.
                this.categoryUrlTerm = categoryUrlTerm
            }
            /**
             *update new criteo filter term. In case of criteo lander page from tile
             *it will be null we will retain the same name and in case of
             *non-criteo search filer term will be empty we will revert to default(empty)
             **/
            if (currCriteoCategoryFilterTerm.isNotEmpty()) {
                this.criteoCategoryFilterTerm = currCriteoCategoryFilterTerm
            }
        } else {
            //update category url
            if (currCategoryUrlTerm != null && this.categoryUrlTerm != currCategoryUrlTerm) {
                this.categoryUrlTerm = currCategoryUrlTerm
            }
            //update criteo category name(not API filter)
            if (currCriteoCategoryFilterTerm.isNotEmpty() &&
                this.criteoCategoryFilterTerm != currCriteoCategoryFilterTerm
            ) {
                // A new non-empty filter term is adopted even though the search itself did not
                // change.
                this.criteoCategoryFilterTerm = currCriteoCategoryFilterTerm
            }
        }
        logger.debug(TAG, "isValidSearchKey-> ${isValidSearchKey(searchKey)}")
        logger.debug(TAG, "isValidCategory-> ${isValidCategory(categoryUrlTerm)}")
        /* validate search key and category url */
        if (!isValidSearchKey(searchKey) && !isValidCategory(currCategoryUrlTerm)) {
            logger.debug(
                TAG,
                "Either Invalid Search Key[$searchKey] or Category URL[$categoryUrlTerm] "
            )
            // Returning here leaves the state updates above in place; for example, searchTerm has
            // already been set to "" for a null key. A blank key still searches when a stored
            // category exists, because the check uses the fallback category.
            return
        }
        // Both the raw category parameter and its fallback value are passed on, together with
        // isModified. The results come back through the use case's screen flow.
        viewModelScope.launch {
            fetchSearchComponentModel(
                isCrossLinkSearch,
                crossLinkSortQuery,
                isNewSearch,
                searchKey,
                categoryUrlTerm,
                isModified,
                currCategoryUrlTerm,
                currCriteoCategoryFilterTerm,
                criteoFilterQuery,
                shouldRefresh,
                shouldAddToSearchHistory,
                categoryHierarchy
            )
        }
    }
    fun removeCriteoAbobeItems(
        personalizedAdvertisingOn: Boolean,
        list: List<SearchItemComponentModel>
    ): List<SearchItemComponentModel> {
        return try {
            viewModelScope.async {
                nativeSearchUseCase.removeCriteoAdobeItems(
                    personalizedAdvertisingOn,
                    list
                )
            }.getCompleted()
        } catch (ex: IllegalStateException) {
            emptyList()
        } ?: emptyList()
    }

    /**
     * Process the search component model for bundle savings
     * and provide the text in item model
     * **/
    fun processForBundleSavings(searchItemComponentModels: List<SearchItemComponentModel>?) {
        // For each item, bundleSavings gets text only when all of these hold: freight savings are
        // on, the item has non-empty bundle attributes, the list price exceeds the per-unit price,
        // and the in-cart-only value is non-empty and not "2". Otherwise it is set to "". A null
        // list does nothing.
        searchItemComponentModels?.forEach { itemModel ->
            val isSingleSkuFlow: Boolean = itemModel.bundleAttr.isNullOrEmpty()
            // Both prices must be present. A missing one gives 0.0, which then fails the > 0
            // check.
            val directSavingValue: Double =
                if (itemModel.itemLocationPricingListPrice != null && itemModel.itemLocationPricingPricePerUnitPrice != null)
                    (itemModel.itemLocationPricingListPrice ?: 0.0)
                        .minus(itemModel.itemLocationPricingPricePerUnitPrice ?: 0.0)
                else 0.0
            // Example: list price 20.0 and per-unit price 15.0 give 5.0, formatted as "5".
            val directSavingFormatted = formatPrice(directSavingValue)
            val isFreightSavingsEnabled = searchConfigProvider.isFreightSavingsFeatureEnabled()
            val skuResponse = !itemModel.itemProductPriceInCartOnly.isNullOrEmpty() &&
                    !itemModel.itemProductPriceInCartOnly.equals("2")
            itemModel.apply {
                bundleSavings = (
                    if (isFreightSavingsEnabled && !isSingleSkuFlow && directSavingValue > 0 && skuResponse) {
                        // fr-CA puts the sign after the number ("5$ ..."), while other locales put
                        // it first ("$5 ..."). Both are followed by the discount label and the
                        // savings text from stringsMap.
                        if (getCurrentLocale() == Locale.CANADA_FRENCH) {
                            "$directSavingFormatted$ ${stringsMap["discount_label"]} ${stringsMap["direct_savings_text"]}"
                        } else {
                            "$$directSavingFormatted ${stringsMap["discount_label"]} ${stringsMap["direct_savings_text"]}"
                        }
                    } else ""
                )
            }
        }
    }
    /**
     * Asks the use case to rebuild the screen using the current cookie value. The local variable
     * shadows the property, so the stored snapshot keeps its old value.
     */
    fun refreshSearchPage() {
        viewModelScope.launch {
            val isPersonalizedAdvertisingOn = cookieUtil.isPersonalizedAdvertisingOn()
            nativeSearchUseCase.forceUpdateSearchScreen(isPersonalizedAdvertisingOn)
        }
    }
    /**
     * Removes the login observer that init started through observeLoginState.
     */
    override fun onCleared() {
        super.onCleared()
        nativeSearchUseCase.removeLoginObserver()
    }
    /**
     * Refreshes the header type, then reports the banner click with analytics info processed for
     * the search ad event type. No FsaChd or special-product check applies here.
     */
    fun reportAdComponentClickAnalyticsEvent(searchItemComponentModel: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName =
                dataStorePrefManager.getResponseHeaderType()

            nativeSearchAnalytics.adComponentBannerClicked(
                nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                    searchItemComponentModel,
                    SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType, stringResourceProvider
                ), responseHeaderName
            )
        }
    }
    fun reportAdSetCategoryClickAnalytics(data: SdUiComponentType) {
        viewModelScope.launch {
            // Category clicks are only reported when the FSA/CHD preference is not "1"
            if (getPrefIsFsaChdItem() != "1") {
                // The click is reported only when disableThirdPartyTracking is exactly false; a
                // null toggle or flag skips it. The cast requires AdSetCategoryItemComponentModel
                // data, and any other type throws.
                if ((data as AdSetCategoryItemComponentModel).privacyToggle?.disableThirdPartyTracking == false) {
                    nativeSearchAnalytics.adSetCategoryClick(
                        nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                            data,
                            SDUIComponentTypeEnum.AdSetCategoryItemAnalyticsEventType, stringResourceProvider
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, unlike most report methods. Data of any other
     * type is ignored.
     */
    fun reportBulletDetailCardClick(data: SdUiComponentType) {
        if (data is BulletDetailCardComponentModel) {
            // A null privacyToggle or disableThirdPartyTracking flag skips the report; the event
            // is sent only when the flag is false.
            if (data.privacyToggle?.disableThirdPartyTracking == false) {
                nativeSearchAnalytics.nativeSearchBulletDetailCardClick(
                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                        data,
                        SDUIComponentTypeEnum.BulletDetailCard, stringResourceProvider
                    ),
                )
            }
        } else if (data is BulletDetailCardButtonComponentModel) {
            // Same as the card branch: a null toggle or flag skips the report, and the click is
            // reported only when the flag is false.
            if (data.privacyToggle?.disableThirdPartyTracking == false) {
                nativeSearchAnalytics.nativeSearchBulletDetailCardClick(
                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                        data,
                        SDUIComponentTypeEnum.BulletDetailCard, stringResourceProvider
                    ),
                )
            }
        }
    }
    /**
     * Like the banner report, but every "NAH" in the processed identifier becomes "Search". A null
     * identifier is passed through as null.
     */
    fun reportCampaignButtonClickEvent(sduiComponentType: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName =
                dataStorePrefManager.getResponseHeaderType()

            val pageIdentifier = nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                sduiComponentType,
                SDUIComponentTypeEnum.CampaignButtonAdComponentType, stringResourceProvider
            )?.replace("NAH", "Search")
            nativeSearchAnalytics.adComponentBannerClicked(
                pageIdentifier,
                responseHeaderName
            )
        }
    }
    /**
     * Same steps as reportCampaignButtonClickEvent, using the campaign banner ad set event type.
     */
    fun reportCampaignSliderBannerClickEvent(sduiComponentType: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName =
                dataStorePrefManager.getResponseHeaderType()

            val pageIdentifier = nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                sduiComponentType,
                SDUIComponentTypeEnum.CampaignBannerAdSetComponentType, stringResourceProvider
            )?.replace("NAH", "Search")

            nativeSearchAnalytics.adComponentBannerClicked(
                pageIdentifier,
                responseHeaderName
            )
        }
    }
    /**
     * Same steps again, using the campaign slider item event type.
     */
    fun reportCampaignSliderItemClickEvent(adComponentModel: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName =
                dataStorePrefManager.getResponseHeaderType()

            val pageIdentifier = nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                adComponentModel,
                SDUIComponentTypeEnum.CampaignSliderlItemAdComponentType, stringResourceProvider
            )?.replace("NAH", "Search")

            nativeSearchAnalytics.adComponentBannerClicked(
                pageIdentifier,
                responseHeaderName
            )
        }
    }
    /**
     * Refreshes the header type and reports a commerce display banner click, with info processed
     * for the search page component type.
     */
    fun reportCommerceBannerClickAnalytics(data: ProductMultiItemCarouselComponentModel) {
        viewModelScope.launch {
            responseHeaderName =
                dataStorePrefManager.getResponseHeaderType()

            nativeSearchAnalytics.commerceDisplayBannerClick(
                nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                    data,
                    SDUIComponentTypeEnum.SearchPageComponent, stringResourceProvider
                ),
                responseHeaderName
            )
        }
    }
    /**
     * Both of these report synchronously, with no header read and no blocking check.
     */
    fun reportFulfillmentInfoIconClick() {
        nativeSearchAnalytics.fulfillmentInfoIconClick()
    }
    fun reportNativeSearchPageFailureEvent(isFailure: Boolean) {
        nativeSearchAnalytics.nativeSearchPageFailureEvent(isFailure)
    }
    fun reportNativeSearchVideoComponentClick() {
        viewModelScope.launch {
            nativeSearchAnalytics.nativeSearchVideoComponentClick()
        }
    }

    fun reportOnSponseredCommerceDisplayItemClickAnalytics(
        data: ProductCardComponentModel,
        skipAnalytics: Boolean
    ) {
        // When skipAnalytics is true, nothing is read or sent. Otherwise the header type is
        // refreshed before reporting.
        if(!skipAnalytics){
            viewModelScope.launch {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                nativeSearchAnalytics.sponsoredAndCommerceDisplayClick(
                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                        data,
                        SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType,
                        stringResourceProvider),
                    responseHeaderName
                )
            }
        }
    }

    /**
     * This method used to report product tile add to cart analytics event.
     * @param analyticsEventProvider :It is a common analytics event provider for ProductTile
     * @param item:It is a common model class of product tile
     * @param actionType :It is an enum class which shows the add to cart button actionType.
     * @param isFromSearch :It is a bool value, used differentiate the event is from search or not
     * @param isManual :It is a boolean value where add to cart manual button clicked
     */
    fun reportProductTileAddToCartAnalyticsEvent(
        item: ProductCardComponentModel,
        actionType: AddToCartActionType,
        isFromSearch: Boolean ,
        isManual: Boolean,
        analyticsEventProvider: ProductTileAnalyticsEventProvider
    ) {
        // Page crumbs come from the breadcrumb flow. Example: "Home | TV" gives the top crumb
        // "Home", a plain "TV" stays "TV", and an empty or blank name gives "NA". Both values are
        // read before the launch, so they reflect the breadcrumb at the moment of the call.
        val currentBreadCrumbName = this._breadCrumbName.value
        val breadcrumbName = if (currentBreadCrumbName.contains("|"))
            currentBreadCrumbName.split("|").firstOrNull()?.trim() ?: "NA"
        else currentBreadCrumbName.trim().takeIf { it.isNotEmpty() } ?: "NA"

        viewModelScope.launch {
            // The full package path is needed because an unqualified call would resolve to this
            // member function itself, not to the package-level function of the same name.
            com.eldalix.app.nativesearch.presentation.ui.reportProductTileAddToCartAnalyticsEvent(
                actionType = actionType,
                analyticsEventProvider = analyticsEventProvider,
                item = item,
                pageCrumbs = currentBreadCrumbName,
                pageCrumbsTop = breadcrumbName,
                isQuantityIncreased = isFromSearch,
                isManuallyEntered = isManual
            )
        }
    }
    /**
     * Each action type maps to its own analytics call. The special-product check blocks all of
     * them except ERROR_ADDTOCART, which always reports, and SEE_DETAILS, which sends nothing.
     */
    fun reportSearchAddToCartAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String,
        actionType: AddToCartActionType,
        isManuallyEntered: Boolean
    ) {
        viewModelScope.launch {
            // Read once before the when, so every branch reports with the same header value.
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            when (actionType) {
                AddToCartActionType.ADDTOCART -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.addToCartClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm
                        )
                    }
                }

                AddToCartActionType.INCREMENT -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.addToCartPlusClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm
                        )
                    }
                }

                AddToCartActionType.DECREMENT -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.addToCartMinusClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm
                        )
                    }
                }

                AddToCartActionType.TRASH -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.addToCartTrashClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm
                        )
                    }
                }

                // Both typed types share one event, with a boolean that tells an increase from a
                // decrease and the manual-entry flag.
                AddToCartActionType.TYPED_INCREASED,
                AddToCartActionType.TYPED_DECREASED -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.addToCartTypedClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm,
                            actionType == AddToCartActionType.TYPED_INCREASED,
                            isManuallyEntered
                        )
                    }
                }

                AddToCartActionType.SEE_DETAILS -> {
                }

                AddToCartActionType.ERROR_ADDTOCART -> {
                    nativeSearchAnalytics.addToCartErrorMessage(responseHeaderName)
                }

                // Unlike the cart events, this one also carries the search provider and uses the
                // sign-in event type.
                AddToCartActionType.SIGN_IN_FOR_DETAILS -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.signInForDetailsClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.SignInAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm,
                            featureFlag.searchProvider
                        )
                    }
                }

                AddToCartActionType.SELECT_OPTIONS -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.selectOptionsClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.SeeOptionsAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm
                        )
                    }
                }
            }
        }
    }
    /**
     * The special-product check runs before the header read, so a blocked click leaves
     * responseHeaderName untouched.
     */
    fun reportSearchCriteoBannerClickAnalyticsEvent(searchItemComponentModel: SearchItemComponentModel) {
        viewModelScope.launch {
            val isSpecialProduct = searchItemComponentModel.isSpecialProduct
            if (!canBlockItemAnalytics(isSpecialProduct)) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                nativeSearchAnalytics.criteoBannerClick(
                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.CriteoBannerEventType,
                        stringResourceProvider
                    ),
                    responseHeaderName
                )
            }
        }
    }
    /**
     * Same steps as the banner report above, for in-grid product clicks.
     */
    fun reportSearchIngridproductClickAnalyticsEvent(searchItemComponentModel: SearchItemComponentModel) {
        viewModelScope.launch {
            val isSpecialProduct = searchItemComponentModel.isSpecialProduct
            if (!canBlockItemAnalytics(isSpecialProduct)) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                nativeSearchAnalytics.ingridProductClick(
                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.IngridProductEventType,
                        stringResourceProvider
                    ),
                    responseHeaderName
                )
            }
        }
    }
    /**
     * Sends at most one page-load event per gate cycle. It returns at once unless
     * pageLoadAnalyticsReportState is NotReported or ReportReload, and its reporting paths then
     * set ReportCompleted.
     */
    fun reportSearchPageLoadAnalyticsEvent(searchScreenComponentModel: SearchScreenComponentModel, searchTerm: String,
                                           deepLinkQuery: String, isCrossLinkSearch: Boolean, typeAheadSearchTerm: String?) {
        // Example: a type-ahead term "tv" gives TYPEAHEAD_URI followed by "tv". A null or empty
        // term gives "typed".
        val searchType =
            if (!typeAheadSearchTerm.isNullOrEmpty()) "$TYPEAHEAD_URI$typeAheadSearchTerm" else "typed"
        if (pageLoadAnalyticsReportState.value != PageLoadAnalyticsReportState.ReportReload &&
            pageLoadAnalyticsReportState.value != PageLoadAnalyticsReportState.NotReported) {
            return
        }
        // The event is skipped when the term's FsaChd flag is "1" and its exception flag is not
        // "1". With nothing stored both read "1", so reporting goes ahead.
        viewModelScope.launch {
            // FSA/CHD items are only reported when they are flagged as an exception
            if (!((getPrefIsFsaChdItem() == "1") && (getPrefIsFsaChdException() != "1"))) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                // A reload is reported with reTagged false and a first load with true. Only a
                // first load sends the cross-link redirect event.
                val pageLoadReloaded = pageLoadAnalyticsReportState.value == PageLoadAnalyticsReportState.ReportReload

                val reTagged = !pageLoadReloaded
                if (!pageLoadReloaded && isCrossLinkSearch){
                    nativeSearchAnalytics.crossLinkSearchRedirectAnalytics(searchTerm)
                }

                // The branch is chosen by comparing the stored header type with localized resource
                // strings for zero results and redirected results. Any other value, including "",
                // takes the normal path.
                when(responseHeaderName){
                    stringResourceProvider.getString(R.string.zero_search_results) -> {
                        if (searchTerm.isNotEmpty()) {
                            nativeSearchAnalytics.nativeSearchPageZeroSearchResults(
                                responseHeaderName, searchTerm, featureFlag.searchProvider, reTagged, 0, 1
                            )
                            // An empty search term skips both the event and the state change, so a
                            // later call can still report.
                            pageLoadAnalyticsReportState.value = PageLoadAnalyticsReportState.ReportCompleted
                        }
                    }
                    stringResourceProvider.getString(R.string.redirected_search_results) -> {
                        if (searchTerm.isNotEmpty()) {
                            nativeSearchAnalytics.nativeSearchPageSearchRedirected(
                                responseHeaderName, searchTerm, featureFlag.searchProvider
                            )
                            pageLoadAnalyticsReportState.value = PageLoadAnalyticsReportState.ReportCompleted
                        }
                    }
                    else -> {
                        val searchItemComponent = searchScreenComponentModel.searchItemComponent
                        if (searchItemComponent.isNullOrEmpty()) {
                            // With no items, only a deep-link load is reported, and the state is
                            // not set to completed, so a later call may report again. With no
                            // items and no deep link, nothing is sent.
                            if (deepLinkQuery.isNotEmpty()) {
                                nativeSearchAnalytics.nativeSearchPageLoadDeepLink(
                                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                        searchScreenComponentModel,
                                        SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                        stringResourceProvider
                                    ), responseHeaderName, searchTerm, deepLinkQuery, featureFlag.searchProvider
                                )
                            }
                        } else if ((getPrefIsFsaChdItem() != "1") || (getPrefIsFsaChdException() == "1")) {
                            // Without a deep link, the normal load event carries the selected
                            // sort, the page URI built from NATIVE_SEARCH_PAGE_URI and the term,
                            // the paging values and the search type.
                            if (deepLinkQuery.isEmpty()) {
                                val selectedItem = sortComponentModelState.value.sortList.find { it.isSelected }
                                val sortMethod = selectedItem?.sortItemResId?: // get the selected sort method
                                stringResourceProvider.getString(R.string.sort_best_match)
                                // priceFrom is the use case's offset minus 24, and priceTo is its
                                // page number plus 1. Example: offset 48 and page 1 give 24 and 2.
                                val priceFrom = nativeSearchUseCase.currentOffset - MAX_DATA_FETCH_COUNT
                                val priceTo = nativeSearchUseCase.currentPageNumber + 1
                                nativeSearchAnalytics.nativeSearchPageLoad(
                                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                        searchScreenComponentModel,
                                        SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                        stringResourceProvider
                                    ),
                                    responseHeaderName,
                                    searchTerm,
                                    featureFlag.searchProvider,
                                    sortMethod,
                                    "$NATIVE_SEARCH_PAGE_URI$searchTerm",
                                    reTagged,
                                    isCrossLinkSearch,
                                    priceFrom,
                                    priceTo,
                                    searchType
                                )
                            } else {
                                nativeSearchAnalytics.nativeSearchPageLoadDeepLink(
                                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                        searchScreenComponentModel,
                                        SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                        stringResourceProvider
                                    ),
                                    responseHeaderName,
                                    searchTerm,
                                    deepLinkQuery,
                                    featureFlag.searchProvider
                                )
                            }
                            // Set after either the normal load or the deep-link load in this
                            // branch.
                            pageLoadAnalyticsReportState.value =
                                PageLoadAnalyticsReportState.ReportCompleted
                        }
                    }
                }
            }
            // Runs for every call that passed the gate, even when the FsaChd check skipped the
            // event.
            analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_SEARCH)
        }
    }

    /**
     * Returns early when the special-product check blocks. Otherwise it refreshes the header type
     * and reports the extra-swatch click with the product UI event type.
     */
    fun reportSearchProductExcessSwatchClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String
    ) {
        viewModelScope.launch {
            val isSpecialProduct = searchItemComponentModel.isSpecialProduct
            val canBlockItemAnalytics = canBlockItemAnalytics(isSpecialProduct)
            if (canBlockItemAnalytics) {
                return@launch
            }
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            nativeSearchAnalytics.productExcessSwatchItemUIClick(
                nativeSearchAnalyticsEventProvider
                    .processAnalyticsInfo(
                        searchUiComponentType = searchItemComponentModel,
                        eventType = SDUIComponentTypeEnum.ProductUIAnalyticsEventType,
                        stringResourceProvider = stringResourceProvider
                    ),
                responseHeaderName,
                searchTerm
            )
        }
    }
    /**
     * Same steps as the extra-swatch report, using the swatch event type.
     */
    fun reportSearchProductSwatchClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String
    ) {
        viewModelScope.launch {
            val isSpecialProduct = searchItemComponentModel.isSpecialProduct
            val canBlockItemAnalytics = canBlockItemAnalytics(isSpecialProduct)
            if (canBlockItemAnalytics) {
                return@launch
            }
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            nativeSearchAnalytics.productSwatchItemUIClick(
                nativeSearchAnalyticsEventProvider
                    .processAnalyticsInfo(
                        searchUiComponentType = searchItemComponentModel,
                        eventType = SDUIComponentTypeEnum.SwatchAnalyticsEventType,
                        stringResourceProvider = stringResourceProvider
                    ),
                responseHeaderName,
                searchTerm
            )
        }
    }
    /**
     * Same steps again, and it also passes the search provider from FeatureFlag.
     */
    fun reportSearchProductUIClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String
    ) {
        viewModelScope.launch {
            val isSpecialProduct = searchItemComponentModel.isSpecialProduct
            val canBlockItemAnalytics = canBlockItemAnalytics(isSpecialProduct)
            if (canBlockItemAnalytics) {
                return@launch
            }
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            nativeSearchAnalytics.productItemUIClick(
                nativeSearchAnalyticsEventProvider
                    .processAnalyticsInfo(
                        searchUiComponentType = searchItemComponentModel,
                        eventType = SDUIComponentTypeEnum.ProductUIAnalyticsEventType,
                        stringResourceProvider = stringResourceProvider
                    ),
                responseHeaderName,
                searchTerm,
                featureFlag.getSearchProvider()
            )
        }
    }
    /**
     * Reported with no header read and no blocking check.
     */
    fun reportTieredOfferCardClick(data: SdUiComponentType) {
        viewModelScope.launch {
            nativeSearchAnalytics.tieredOfferCardComponentClick(
                nativeSearchAnalyticsEventProvider
                    .processAnalyticsInfo(
                        searchUiComponentType = data,
                        eventType = SDUIComponentTypeEnum.TieredOfferCardComponentType,
                        stringResourceProvider = stringResourceProvider
                    )
            )
        }
    }

    fun setBreadCrumbName(uiState: NativeSearchViewModel.UiState) {
        when (uiState) {
            is NativeSearchViewModel.UiState.Ready -> {
                // Only a Ready state whose breadcrumb list has a named last entry changes the
                // value. Other states, empty lists and missing names keep the previous breadcrumb.
                uiState.searchScreenComponentModel.fusionModel?.breadcrumb?.let {
                    it.lastOrNull()?.name?.let { name ->
                        _breadCrumbName.value = name
                    }
                }
            }

            else -> {}
        }
    }
    fun setHeartIconState(saveToListProductModel: SaveToListProductModel, isLoading: Boolean) {
        // When the screen is not Ready, the update is dropped.
        when (val uiState = _searchScreenFlow.value) {
            is UiState.Ready -> {
                Log.i("ProductCardCTAButton", "NativeSearchViewModel setHeartIconState")
                // Sends a heart-icon update keyed by the product's uiProductKey to the Ready
                // model. In any other state the update is dropped.
                uiState.searchScreenComponentModel.updateProductUIState(
                    uiState = ProductUIState.HeartIconState(
                        isFavorite = isLoading,
                        parentPartNumber = saveToListProductModel.uiProductKey
                    )
                )
            }

            else -> {}
        }
    }
    fun setProductCartUIState(data: CartUiState) {
        Log.i(
            "ProductCardCTAButton",
            "NativeSearchViewModel Product cartAction-> setCartUIState: $data"
        )
        // Sends a cart update keyed by the cart state's parent part number to the Ready model. In
        // any other state the update is dropped.
        when (val uiState = _searchScreenFlow.value) {
            is NativeSearchViewModel.UiState.Ready -> {
                uiState.searchScreenComponentModel.updateProductUIState(
                    uiState = ProductUIState.CartUpdateState(
                        item = data,
                        parentPartNumber = data.cartParentPartNumber
                    )
                )
            }

            else -> {}
        }
    }
    private var isRecomScreenAdded = false
    /**
     * Reads the screen state once. When it is Ready, the cart state goes to updateCartItemInList
     * instead of the forced variant; otherwise the change is dropped.
     */
    fun updateCartUiFlow(cartUiState: CartUiState) {
        Log.d(TAG, "cartAction-> updateCartUiFlow: $cartUiState")
        val value = _searchScreenFlow.value
        if (value is UiState.Ready) {
            val stateClone = value.searchScreenComponentModel
            stateClone.updateCartItemInList(cartUiState)
        }
    }
}
