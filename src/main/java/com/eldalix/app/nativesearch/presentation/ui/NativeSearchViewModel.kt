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

/**
 * Search results screen state and click handling. Many state holders are lateinit and are read
 * without checks, so each must be assigned before the first call that reads it.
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
    private var searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val localeUtil: LocaleUtil,
    private val cookieUtil: CookieUtil,
    internal val ioDispatcher: CoroutineDispatcher,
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

    companion object {
        const val TAG = "NativeSearchViewModel"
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
        /**
         * Number of results asked for in one search page.
         */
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
         * The "@@" and "##" tokens stay in the string and must be swapped for real values before
         * the path is used.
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
    }

    private var isContentUpdated: Boolean = false

    /**
     * Runs on ioDispatcher inside viewModelScope, so a pending beacon is cancelled when the
     * ViewModel is cleared.
     */
    fun triggerCriteoBeacon(url: String) {
        viewModelScope.launch(ioDispatcher) {
            nativeSearchUseCase.triggerCriteoBeacon(url)
        }
    }

    fun triggerCriteoBeacon(
        quantity: Int,
        price: String,
        productId: String,
        pageUid: String
    ) {
        // Same scope rules as the url overload. The caller does not wait for the beacon to finish.
        viewModelScope.launch(ioDispatcher) {
            nativeSearchUseCase.triggerCriteoBeacon(quantity, price, productId, pageUid)
        }
    }

    private var isFilterCleared = false

    private var searchPerformedReported: Boolean = false

    /**
     * Screen level result held in _searchScreenFlow. Error carries a message string for display.
     */
    interface UiState {
        object Success : UiState
        class Error(val error: String) : UiState
        object Init : UiState
    }

    private lateinit var pageLoadAnalyticsReportState: MutableState<PageLoadAnalyticsReportState>

    /**
     * We track the slp analytic step by step
     */
    interface PageLoadAnalyticsReportState {
        object Init : PageLoadAnalyticsReportState
        class PageLoaded(val listEnd: String) : PageLoadAnalyticsReportState
        object SearchDisplayed : PageLoadAnalyticsReportState
        object RecentlyViewedProductsLoaded : PageLoadAnalyticsReportState
        object SponsoredProductsDisplayed : PageLoadAnalyticsReportState
        object FirstUIShowUp : PageLoadAnalyticsReportState
    }

    /**
     * Joiner used by appendCostcoDomain when the url has no "?".
     */
    private lateinit var nahNae: String

    /**
     * Joiner used by appendCostcoDomain when the url already has a "?".
     */
    private lateinit var nahNaeAnd: String

    internal lateinit var responseHeaderName: String

    private var isPersonalizedAdvertisingOn: Boolean = false

    private lateinit var searchTerm: MutableState<String>

    private lateinit var categoryTitle: MutableState<String>

    private lateinit var _breadCrumbName: MutableStateFlow<String>

    internal lateinit var filterCategoryName: MutableState<String>

    private lateinit var criteoCategoryFilterTerm: String

    /**
     * Stays null until a category url term is known, unlike the lateinit fields around it.
     */
    private var categoryUrlTerm: String? = null

    private lateinit var isCrossLinkEnabled: MutableState<Boolean>

    private lateinit var loggedInFlow : StateFlow<Boolean>

    private lateinit var filterComponentModelState: MutableState<FilterComponentModel>

    private lateinit var performanceStateEventFlow: MutableStateFlow<String>

    private lateinit var _searchScreenFlow: MutableStateFlow<UiState>

    private lateinit var searchFilterComponentModelFlow: MutableStateFlow<FilterUiState>

    private lateinit var onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>

    private lateinit var stringsMap: SnapshotStateMap<String, String>

    /**
     * ListStateIndex and ListStateOffset hold the list scroll position as separate index and
     * offset values.
     */
    private lateinit var ListStateIndex: MutableState<Int>

    private lateinit var ListStateOffset: MutableState<Int>

    /**
     * Stays null until set, and code that reads it must handle the null case.
     */
    private var criteoFilterDelimiter: String? = null

    private var criteoFilterParameters: CriteoFilterParameters? = null

    private lateinit var sortComponentModelState: MutableState<SortComponentModel>

    override fun onNativeSearchUIComponentClicked(
        onUiClickEvent: OnUiClickEvent,
        data: SearchScaffoldComponentType
    ) {
        //  scaffold component clicks need no handling here
    }

    override fun onNativeSearchUIComponentClicked(
        onUiClickEvent: OnUiClickEvent,
        data: SdUiComponentType
    ) {
        // Only analytics clicks are handled for SdUiComponentType, and all other events are
        // dropped on purpose.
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
     * UTF-8 is always supported by the JVM, so the declared exception is not raised in practice.
     * The annotation still makes Java callers handle it.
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
        // "[]" marks where the joiner goes. The analytics info is URL-encoded as UTF-8, so spaces
        // become "+" and reserved characters become %XX.
        val encoderUrl = url + "[]" +
            URLEncoder.encode(finalUrlEncoder, "utf-8")
        // A url that already has a "?" gets nahNaeAnd and any other url gets nahNae. Both are
        // lateinit, so calling this before they are assigned throws
        // UninitializedPropertyAccessException.
        return if (url.contains("?")) {
            encoderUrl.replace("[]", this.nahNaeAnd)
        } else {
            encoderUrl.replace("[]", this.nahNae)
        }
    }

    /**
     * The remote value wins, and DOMAIN_URL is used only when it returns null.
     */
    private fun getDomainUrl(): String {
        return remoteStrings.domainUrl() ?: DOMAIN_URL
    }

    private fun reportButtonSliderClickAnalytics(
        data: SdUiComponentType
    ) {
        // The provider returns null when there is nothing to report, so the page view end is
        // logged only for a non-null result.
        nativeSearchAnalyticsEventProvider.reportSliderButtonClickAnalyticsData(
            onButtonClick = data.styles.action?.actionData?.onButtonSliderClick,
            analyticsState = data.styles.analyticsState,
        )?.run {
            analyticsDataHelper.logNativeSearchAnalyticsPageViewEndFromSLPtoPDP(this)
        }
    }

    private fun reportOnAnnouncementAdClickAnalytics(
        data: SdUiComponentType
    ) {
        // Both announcement ad event types come here. Logging happens only when the provider
        // returns a non-null result.
        nativeSearchAnalyticsEventProvider.reportOnAnnouncementAdClickAnalyticsData(
            onButtonClick = data.styles.action?.actionData?.onAnnouncementAdClick,
            analyticsState = data.styles.analyticsState,
        )?.run {
            analyticsDataHelper.logNativeSearchAnalyticsPageViewEndFromSLPtoPDP(this)
        }
    }

    /**
     * Unlike its twin overload, this one declares no exception, so Kotlin callers see no
     * difference.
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
        // Same joining as the SearchScaffoldComponentType overload. Any change here must also be
        // made there.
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
}
