package com.eldalix.app.productlisting.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresearch.domain.usecase.FilterUseCase
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.productlisting.analytics.ProductListingAnalytics
import com.eldalix.app.productlisting.analytics.ProductListingAnalyticsEventProvider
import com.eldalix.app.productlisting.data.LocalizedStringProvider
import com.eldalix.app.productlisting.data.SortItemProvider
import com.eldalix.app.productlisting.data.config.SearchConfigProvider
import com.eldalix.app.productlisting.data.model.CriteoFilterParameters
import com.eldalix.app.productlisting.domain.ProductListingUseCase
import com.eldalix.app.productlisting.presentation.ProductListingUIClickHandler
import com.eldalix.app.productlisting.util.GrsBaseUrlInterface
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
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt ViewModel for the product listing screen. It handles UI clicks, feature-flag lookups and
 * localized strings through the interfaces it implements. Coroutines it starts are tied to
 * viewModelScope.
 */
@HiltViewModel
class ProductListingViewModel @Inject constructor(
    /**
     * Variable holding current global store state
     */
    private val store: Store<GlobalAppState>,
    private val productListingUseCase: ProductListingUseCase,
    private val productListingAnalytics: ProductListingAnalytics,
    private val productListingAnalyticsEventProvider: ProductListingAnalyticsEventProvider,
    private val sortItemProvider: SortItemProvider,
    internal val dataStorePrefManager: DataStorePrefManager,
    private val logger: Logger,
    private val searchConfigProvider: SearchConfigProvider,
    private val stringResourceProvider: StringResourceProvider,
    private var searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private var grsConfigProvider: GrsConfigProvider,
    private val localeUtil: LocaleUtil,
    private val cookieUtil: CookieUtil,
    private val ioDispatcher: CoroutineDispatcher,
    private val featureFlag: FeatureFlag,
    private val remoteStrings: RemoteStrings,
    private val homeConfigProvider: HomeRemoteConfigProvider,
    private val filterUseCase: FilterUseCase,
    private val analyticsDataHelper: AnalyticsDataHelper,
    private val grsBaseUrlInterface: GrsBaseUrlInterface,
    private val blankUtil: BlankUtil
) : ViewModel(), ProductListingUIClickHandler, FeatureFlagHandler,
    LocalizedStringProvider {

    /**
     * lateinit properties in this block have no default. Reading any of them before it is assigned
     * throws, so each must be set before the first use.
     */
    private lateinit var isAnalyticsReportedForPageLoad: MutableState<Boolean>
    private lateinit var nahNae: String
    private lateinit var nahNaeAnd: String
    private val searchTerm: MutableState<String> = mutableStateOf("")
    private lateinit var criteoCategoryFilterTerm: String
    private val isCrossLinkEnabled: MutableState<Boolean> = mutableStateOf(false)
    private val filterComponentModelState: MutableState<FilterComponentModel?> = mutableStateOf(null)
    /**
     * Starts as an empty string until a performance event is emitted, so collectors receive ""
     * first.
     */
    private val performanceStateEventFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Null until the first screen state is produced; collectors must handle null.
     */
    private val _searchScreenFlow: MutableStateFlow<UiState?> = MutableStateFlow(null)
    private val searchFilterComponentModelFlow: MutableStateFlow<FilterUiState?> = MutableStateFlow(null)
    private val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent?> = MutableStateFlow(null)
    private lateinit var stringsMap: SnapshotStateMap<String, String>
    private lateinit var tempFilterQuery: MutableState<List<String>>
    private lateinit var ListStateIndex: MutableState<Int>
    private lateinit var ListStateOffset: MutableState<Int>
    private lateinit var sortComponentModelState: MutableState<SortComponentModel>

    private lateinit var _breadCrumbName: MutableStateFlow<String>

    /**
     * Plain fields like this one are not snapshot state, so changing them does not trigger
     * recomposition.
     */
    private var isContentUpdated = false

    /** Flag for the analytics event */
    private var isPageLoadAnalyticsReported: Boolean = false

    /**
     * Varaible to hold the url for the Category Products Term or Filter Term
     */
    private var categoryUrlTerm: String? = null

    private lateinit var entity: String

    internal lateinit var selectedSortOption: String

    internal var isFilterCleared = false

    private var searchPerformedReported: Boolean = false

    /**
     * Most string constants here are lookup keys, not display text. The START_ and STOP_ names
     * come in pairs that bracket one performance trace each.
     */
    companion object {
        const val AVAILABLE_IN_WAREHOUSE: String = "availableInWarehouse"
        const val BEST_MATCH: String = "best_match"
        const val COSTCO_CARRIES: String = "costco_carries"
        const val COSTCO_TRAVEL: String = "costcotravel"
        const val DECREASE_QUALITY_ACCESSIBILITY_LABEL = "decreaseQuantity_Accessbility_Label"
        const val DETAIL_PRODUCT_DIRECTION: String = "cmpps?drugIdentifierParam=@@&drugNameParam=##"
        const val DIFFERENT_KEYWORDS: String = "different_keywords"
        const val DIRECT_SAVINGS_TEXT: String = "direct_savings_text"
        const val DISCOUNT_LABEL: String = "discount_label"
        const val DOMAIN_MEDIA_URL: String = "https://media-cdn.shop.example/"
        const val DOMAIN_URL: String = "https://www.shop.example/"
        const val DOMAIN_URL_CA: String = "https://www.shop-ca.example/"
        const val FILTER_LABEL = "filter"
        const val HTTPS: String = "https://"
        const val INCRESE_QUALITY_ACCESSIBILITY_LABEL = "increaseQuantity_Accessbility_Label"
        const val LOOSED_ERROR_RESULTS_SUPPORTING_TEXT: String = "loosed_error_results_supporting_text"
        const val LOOSED_ERROR_RESULTS_TEXT: String = "loosed_error_results_text"
        const val MOST_VIEWED: String = "most_viewed"
        const val NEWEST: String = "newest"
        const val NOT_A_MATCH: String = "not_a_match"
        const val POST_FIX_HTML: String = ".html"
        const val PRICE_HIGH_TO_LOW: String = "price_high_to_low"
        const val PRICE_LOW_TO_HIGH: String = "price_low_to_high"
        const val RATING_HIGH_TO_LOW: String = "rating_high_to_low"
        const val REMOVE_ACCESSIBILITY_LABEL = "remove_Accessbility_Label"
        const val SEARCH_PAGE_SIZE: Int = 24
        const val SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT: String = "search_spelling_corrected_supporting_text"
        const val SEARCH_SPELLING_CORRECTED_TEXT: String = "search_spelling_corrected_text"
        const val SELECT_OPTIONS: String = "button_title_selectOptions"
        const val SHORT_DESCRIPTION: String = "shortDescription"
        const val SORT_AND_FITLER_LABEL: String = "sort_and_filter"
        const val START_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD: String =
            "START_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD"
        const val START_PERFORMANCE_TRACE_NATIVE_UI_SEARCH_PAGE_FULL_LOAD: String =
            "START_NATIVE_UI_SEARCH_PAGE_FULL_LOAD"
        const val STOP_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD: String =
            "STOP_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD"
        const val STOP_PERFORMANCE_TRACE_NATIVE_UI_SEARCH_PAGE_FULL_LOAD: String =
            "STOP_NATIVE_UI_SEARCH_PAGE_FULL_LOAD"
        const val SUGGESTIONS: String = "suggestions"
        const val TAG = "NativeSearchViewModel"
        const val TRY_ANOTHER_SEARCH: String = "try_another_search"
        const val TRY_MORE_GENERAL: String = "try_more_general"
        const val TYPO_ERROR: String = "typo_error"
        const val WAREHOUSE_PRICE_WAY: String = "warehousesPriceVary"
        const val X_OF_Y_RESULTS: String = "xOfYResultsString"
        private const val MIN_SEARCH_KEY_LENGTH: Int = 2
        private const val FSA_ELIGIBLE_LABEL: String = "FSA Eligible"
        const val SIGN_IN_FOR_DETAILS = "button_title_signInForDetails"
        const val START_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD =
            "START_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
        const val STOP_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD =
            "STOP_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
        const val SIGN_IN_PATH = "/logonForm?URL="
        const val ADD_TO_CART: String = "button_title_addToCart"
    }

    private lateinit var attributionToken: String

    private lateinit var analyticsFilter: String

    private lateinit var analyticsSortBy: String

    /**
     * Checking for loggedIn User
     */
    private val loggedInFlow: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Both Criteo filter values stay null until assigned, so readers must handle the null case.
     */
    private var criteoFilterDelimiter: String?= null
    private var criteoFilterParameters: CriteoFilterParameters ?= null

    /**
     * Empty until a header name is assigned.
     */
    private var responseHeaderName: String = ""

    fun appendCostcoDomain(url: String): String {
        return if (url.isEmpty() || url.startsWith(HTTPS)) url else
            if (url.startsWith("/")) getDomainUrl() + url.substring(1) else getDomainUrl() + url
    }

    private var isPersonalizedAdvertisingOn: Boolean = false

    private var experienceIds: String = ""

    /**
     * Clicks carrying a SearchScaffoldComponentType are accepted but do nothing. Only the
     * SdUiComponentType overload reacts to events.
     */
    override fun onNativeSearchUIComponentClicked(
        onUiClickEvent: OnUiClickEvent,
        data: SearchScaffoldComponentType
    ) {
    }

    /**
     * Builds the click URL in two passes. The analytics info is URL-encoded and appended after a
     * "[]" marker, then every "[]" is replaced with a separator. Both nahNae and nahNaeAnd are
     * lateinit, so calling this before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    fun appendCostcoDomain(
        searchComponentType: SdUiComponentType,
        url: String,
        analyticalType: SDUIComponentTypeEnum
    ): String {
        return buildString {
            append(url)
            append("[]")
            // URLEncoder with UTF-8 escapes "[" and "]" as %5B and %5D, so the encoded analytics
            // text can never contain the marker. It also turns spaces into "+" rather than %20.
            append(
                URLEncoder.encode(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchComponentType,
                        screenType = analyticalType,
                        resourceProvider = stringResourceProvider
                    ), "utf-8"
                )
            )
        }.let {
            // The separator depends on whether the original url already has a query string.
            // "a/b?x=1" gets nahNaeAnd and "a/b" gets nahNae. The check looks only at url, not at
            // the encoded analytics text.
            if (url.contains("?")) {
                it.replace("[]", nahNaeAnd)
            } else {
                it.replace("[]", nahNae)
            }
        }
    }

    override fun onNativeSearchUIComponentClicked(
        onUiClickEvent: OnUiClickEvent,
        data: SdUiComponentType
    ) {
        // Only these three event types are acted on. Both announcement events share the same
        // analytics reporting. Every other OnUiClickEvent is ignored.
        when(onUiClickEvent) {
            is OnAnnouncementAdClickEvent -> {
                reportOnAnnouncementAdClickAnalytics(data)
            }

            is OnAnnouncementExternalSiteAdClickEvent -> {
                reportOnAnnouncementAdClickAnalytics(data)
            }
            is OnReportAnalyticsButtonClick -> {
                reportButtonSliderClickAnalytics(data)
            }
            else -> {}
        }
    }

    /**
     * Fire-and-forget: the call returns at once, and the request runs on ioDispatcher. It is
     * cancelled if the ViewModel is cleared before it finishes. No result or failure reaches the
     * caller.
     */
    fun triggerCriteoBeacon(url: String) {
        viewModelScope.launch(ioDispatcher) {
            productListingUseCase.triggerCriteoBeacon(url)
        }
    }

    /**
     * Same launch rules as the URL overload. Quantity, price, product id and page uid are passed
     * through unchanged and in this order.
     */
    fun triggerCriteoBeacon(quantity: Int,price: String,productId: String,pageUid: String){
        viewModelScope.launch(ioDispatcher) {
            productListingUseCase.triggerCriteoBeacon(quantity,price,productId,pageUid)
        }

    }
}
