/*
 * Backs the product listing and search results screen. It turns a search key or category URL,
 * cross-link filter and sort strings, and the current filter tree into one call to
 * productListingUseCase.fetchSearchScreen, and exposes the use case's screen state as
 * searchScreenFlow. It also builds product detail, redirect and sign-in URLs for the user's
 * locale, and fills stringsMap with remote strings that fall back to bundled resources. Cart and
 * heart-icon changes are pushed into the model of a Ready screen. Most analytics reports run in
 * viewModelScope and write the shared responseHeaderName, and several skip FSA/CHD items by
 * checking two stored flags. The first page-load report stores the attribution, experiment, filter
 * and sort fields that later add-to-cart events reuse.
 */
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
import androidx.compose.runtime.mutableStateMapOf
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.productlisting.R
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.flow.asStateFlow
import android.annotation.SuppressLint
import android.webkit.URLUtil
import androidx.annotation.StringRes
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.sdui.data.model.SortItem
import kotlinx.coroutines.flow.collectLatest
import android.util.Log
import com.eldalix.app.sdui.R as commonR
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.forceUpdateCartItemInList
import com.eldalix.app.translation.localizedstrings.RemoteText
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import com.eldalix.app.productlisting.presentation.ui.reportOnAnnouncementAdClickAnalytics as reportOnAnnouncementAdClickAnalyticsInner
import com.eldalix.app.productlisting.util.appendURL
import com.eldalix.app.sdui.presentation.model.filterComponent.buildGrsFilterQuery
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.buildSortQuery
import com.eldalix.app.sdui.presentation.model.sortcomponent.getIndexBasedOnKey
import com.eldalix.app.sdui.presentation.model.sortcomponent.getIndexBasedOnKeyGRS
import com.eldalix.app.sdui.presentation.model.sortcomponent.mapToGrsSortQuery
import com.eldalix.app.sdui.presentation.model.sortcomponent.updateSortIndex
import kotlinx.coroutines.flow.update
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.topbar.presentation.utils.SearchSourceCaptured
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import kotlinx.coroutines.delay
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateProductUIState
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateCartItemInList

/**
 * Hilt injects this ViewModel. It also serves the screen as click handler, feature-flag source and
 * localized-string provider through the three interfaces it implements.
 */
@HiltViewModel
class ProductListingViewModel @Inject constructor(
    /**
     * Variable holding current global store state
     */
    private val store: Store<GlobalAppState>,
    internal val productListingUseCase: ProductListingUseCase,
    internal val productListingAnalytics: ProductListingAnalytics,
    internal val productListingAnalyticsEventProvider: ProductListingAnalyticsEventProvider,
    private val sortItemProvider: SortItemProvider,
    internal val dataStorePrefManager: DataStorePrefManager,
    internal val logger: Logger,
    internal val searchConfigProvider: SearchConfigProvider,
    internal val stringResourceProvider: StringResourceProvider,
    internal var searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private var grsConfigProvider: GrsConfigProvider,
    private val localeUtil: LocaleUtil,
    private val cookieUtil: CookieUtil,
    internal val ioDispatcher: CoroutineDispatcher,
    internal val featureFlag: FeatureFlag,
    private val remoteStrings: RemoteStrings,
    private val homeConfigProvider: HomeRemoteConfigProvider,
    internal val filterUseCase: FilterUseCase,
    private val analyticsDataHelper: AnalyticsDataHelper,
    private val grsBaseUrlInterface: GrsBaseUrlInterface,
    private val blankUtil: BlankUtil
) : ViewModel(), ProductListingUIClickHandler, FeatureFlagHandler,
    LocalizedStringProvider {

    /**
     * Starts false and is only ever set to true, after a zero-results, redirect or page-load
     * report. Its negation is passed to analytics as the once-per-refresh flag, so only reports
     * sent before the first one completes carry true.
     */
    var isAnalyticsReportedForPageLoad: MutableState<Boolean> = mutableStateOf(false)
        private set
  /**
   * Joiner that appendCostcoDomain puts between a URL without a query and its encoded analytics
   * info. nahNaeAnd on the next line is used instead when the URL already contains '?'.
   */
  private var nahNae: String = "?NATAPP=SEARCH&NAE="
    private var nahNaeAnd: String = "&NAE="
    /**
     * Last key passed to getSearchComponentModel, with null stored as ''. Comparing it with the
     * next key decides whether filters are reset, and getRedirectUrl builds its fallback keyword
     * URL from it.
     */
    internal val searchTerm: MutableState<String> = mutableStateOf("")
    /**
     * Assigned only when getSearchComponentModel sees a changed key, a new search or a cross-link
     * search. Reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var criteoCategoryFilterTerm: String
    /**
     * Mirrors the isCrossLinkSearch argument of the last changed search, and is left alone by
     * repeat calls for the same key.
     */
    internal val isCrossLinkEnabled: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Filter tree of the current search. Every changed search sets it to null, a cross-link query
     * string can rebuild it, and buildGrsFilterQuery turns it into the filter query when no
     * explicit filters are passed.
     */
    internal val filterComponentModelState: MutableState<FilterComponentModel?> = mutableStateOf(null)
    internal val performanceStateEventFlow: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * The use case's screen state: it starts as Loading, so updateCartUiFlow has no effect until
     * the use case sets a Ready state.
     */
    internal val _searchScreenFlow: MutableStateFlow<UiState> = productListingUseCase.searchScreenComponentModelFlow

  /**
   * Flow holding the filter UI state for the search screen.
   */
  val searchFilterComponentModelFlow = productListingUseCase.filterComponentModelFlow

    /**
     * State holder for UI interaction events.
     *
     * Manages a [MutableStateFlow] that emits [OnClickNetworkEvent]s triggered by the user.
     *
     * The ViewModel listens to this flow and triggers corresponding side effects (e.g. data fetch) inside [handleNetworkEvents].
     */
    internal val onClickNetworkEventState = MutableStateFlow<OnClickNetworkEvent>(
        DefaultOnClickNetworkEvent
    )
    /**
     * Key-to-text map that fetchLocalizedStrings fills. getLocalizedStrings returns this same map,
     * and fetchSearchScreen receives it together with a callback that refills it. Because it is a
     * Compose state map, composables that read entries see the updates.
     */
    internal var stringsMap = mutableStateMapOf<String, String>()
    /**
     * Holds the last non-null list returned by filterUseCase.getAppliedFilters. getFilterQuery
     * keeps the previous list when its input or the result is null.
     */
    internal var tempFilterQuery = mutableStateOf<List<String>>(emptyList())

    /**
     * Scroll position of the results list, held here so it survives configuration changes along
     * with the ViewModel. This class only stores the index and offset and never writes them.
     */
    var listStateIndex = mutableStateOf<Int>(0)
    var listStateOffset: MutableState<Int> = mutableStateOf(0)
    /**
     * Set in init with index 0 selected. getSearchComponentModel stops before fetching if its list
     * is empty, moves the index for cross-link sorts, and builds the sort query from it.
     */
    internal lateinit var sortComponentModelState: MutableState<SortComponentModel>

    /**
     * Name of the last breadcrumb of a Ready screen, written by setBreadCrumbName. Product-tile
     * add-to-cart analytics shorten it to the text before the first '|', or to 'NA' when it is
     * empty.
     */
    internal var _breadCrumbName = MutableStateFlow("")

    internal var isContentUpdated = false

    /** Flag for the analytics event */
    internal var isPageLoadAnalyticsReported: Boolean = false

    /**
     * Varaible to hold the url for the Category Products Term or Filter Term
     */
    internal var categoryUrlTerm: String? = null
  /**
   * Chosen once, when the ViewModel is built, from the user locale. Either Canadian locale picks
   * the first entity string and every other locale the second. Later locale changes do not update
   * it, unlike currentLocale. It is sent with add-to-cart and page-load analytics.
   */
  var entity = if (localeUtil.userLocale == Locale.CANADA || localeUtil.userLocale == Locale.CANADA_FRENCH)
    "costco-b2c-canada"
  else
    "costco-b2c-us"
  var selectedSortOption = stringResourceProvider.getString(R.string.sort_best_match)
    internal var isFilterCleared = false
    internal var searchPerformedReported: Boolean = false
    /**
     * Most string constants here are the same literals that fetchLocalizedStrings uses as
     * stringsMap keys, so either can be used to look up a text. The START_ and STOP_ constants
     * carry their own names as values.
     */
    companion object {
        const val AVAILABLE_IN_WAREHOUSE: String = "availableInWarehouse"
        const val BEST_MATCH: String = "best_match"
        const val COSTCO_CARRIES: String = "costco_carries"
        const val COSTCO_TRAVEL: String = "costcotravel"
        const val DECREASE_QUALITY_ACCESSIBILITY_LABEL = "decreaseQuantity_Accessbility_Label"
        /**
         * Same template that getProductDetailsUrl falls back to for pharmacy items: '@@' becomes
         * the product id and '##' the product name.
         */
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
        /**
         * getProductDetailsUrl replaces every occurrence of the first marker with the product id,
         * and of the second with the product name, in the pharmacy URL template.
         */
        internal const val PHARMACY_DRUG_INFO_TERMINATOR_MARKER = "@@"
        internal const val PHARMACY_DRUG_INFO_SEPARATOR_MARKER = "##"
}
    /**
     * These three fields, plus experienceIds, are written by the first
     * reportSearchPageLoadAnalyticsEvent call that has a results container. They are reused by the
     * add-to-cart, increment, typed and select-options events, and stay empty until that report.
     */
    internal var attributionToken: String = ""
    internal var analyticsFilter: String = ""
    internal var analyticsSortBy: String = ""

    /**
     * Maps the use case's login flow so that null and false both become false, starting at false.
     * The upstream is collected only while there is a subscriber, and for 5 seconds after the last
     * one leaves.
     */
    val loggedInFlow: StateFlow<Boolean> = productListingUseCase.loggedInFlow.map { it == true }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = false
    )

    /**
     * Read from search config here and again in init. setCriteoFilterDelimiter can replace it.
     */
    var criteoFilterDelimiter: String? =
        searchConfigProvider.criteoFilterDelimiter
    /**
     * Filled in init from searchConfigProvider and handed to the use case before any search can
     * start.
     */
    private var criteoFilterParameters: CriteoFilterParameters ?= null

    /**
     * This is one shared field that each item click overwrites just before sending its event. It
     * is empty until the first reported click.
     */
    internal var responseHeaderName: String = ""
    fun appendCostcoDomain(url: String): String {
        return if (url.isEmpty() || url.startsWith(HTTPS)) url else
            if (url.startsWith("/")) domainUrl + url.substring(1) else domainUrl + url
    }

  //Criteo
  private var isPersonalizedAdvertisingOn: Boolean = cookieUtil.isPersonalizedAdvertisingOn
    /**
     * Experiment info from the first page-load report that had a results container.
     * getExperienceId returns it, and cart analytics send it.
     */
    internal var experienceIds: String = ""

    /**
     * Clicks on scaffold components are ignored here. Only the SdUiComponentType overload below
     * acts on clicks.
     */
    override fun onNativeSearchUIComponentClicked(
        onUiClickEvent: OnUiClickEvent,
        data: SearchScaffoldComponentType
    ) {
    }

    /**
     * Builds the click URL in two passes. The analytics info is URL-encoded and appended after a
     * "[]" marker, then every "[]" is replaced with a separator.
     */
    fun appendCostcoDomain(
        searchComponentType: SdUiComponentType,
        url: String,
        analyticalType: SDUIComponentTypeEnum
    ): String {
        // Example: for url 'a/b', the builder gives 'a/b[]' followed by the encoded info. Since
        // 'a/b' has no '?', the marker becomes nahNae. For 'a?x=1' it becomes nahNaeAnd instead.
        return buildString {
            append(url)
            append("[]")
            append(
                URLEncoder.encode(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchComponentType,
                        eventType = analyticalType,
                        stringResourceProvider = stringResourceProvider
                    ), "utf-8"
                )
            )
        }.let {
            // URLEncoder encodes '[', ']' and '?', so the encoded info adds none of them. Only the
            // original url decides the separator, and any '[]' already present in url is replaced
            // too.
            if (url.contains("?")) {
                it.replace("[]", nahNaeAnd)
            } else {
                it.replace("[]", nahNae)
            }
        }
    }
    /**
     * Both announcement click kinds go to the same announcement report, and analytics-button
     * clicks go to the button slider report, which expects a button set. Every other event type
     * does nothing.
     */
    override fun onNativeSearchUIComponentClicked(
        onUiClickEvent: OnUiClickEvent,
        data: SdUiComponentType
    ) {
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
     * Runs the beacon request on ioDispatcher inside viewModelScope, so the request is cancelled
     * if the ViewModel is cleared first. Nothing is returned to the caller.
     */
    fun triggerCriteoBeacon(url: String) {
        viewModelScope.launch(ioDispatcher) {
            productListingUseCase.triggerCriteoBeacon(url)
        }
    }

    /**
     * Passes the quantity, price, product id and page id to the use case's matching overload, also
     * on ioDispatcher within viewModelScope.
     */
    fun triggerCriteoBeacon(quantity: Int,price: String,productId: String,pageUid: String){
        viewModelScope.launch(ioDispatcher) {
            productListingUseCase.triggerCriteoBeacon(quantity,price,productId,pageUid)
        }

    }

  /**
   * The click-event collector is started before anything else, so events set during init are not
   * missed. The filter parameters reach the use case here, before any search.
   * sortComponentModelState must be assigned here, because getSearchComponentModel reads it and it
   * has no initial value.
   */
  init {
    handleNetworkEvents()
    // Runs in its own coroutine, so init does not wait for it. onCleared later removes this
    // observer through the use case.
    viewModelScope.launch {
      productListingUseCase.observeLoginState()
    }

    // Re-reads the delimiter that the property initializer already loaded from the same provider.
    criteoFilterDelimiter = searchConfigProvider.criteoFilterDelimiter
    criteoFilterParameters = searchConfigProvider.getCriteoFilterParamenters()
    productListingUseCase.criteoFilterParameters = criteoFilterParameters
    fetchLocalizedStrings()
    // Strings are fetched first, then the sort model is built from the provider's items with the
    // first entry selected.
    sortComponentModelState =
            mutableStateOf(getSortComponentModel(sortItemProvider.getSortItems(this)))
  }

  /**
   * Parses a URL-encoded filter string into filter groups. Each piece between '&fq=' separators
   * gives its key from the text between the first '=' and the first '}', and its values from the
   * text between the first '(' and the first ')'. Example: 'tag=brand}b:("A" OR "B")' gives group
   * 'brand' with items labelled A and B. A null input gives null.
   */
  private fun buildFilterComponentFromCrossLink(queryParams: String?): FilterComponentModel? {
    if (queryParams == null) return null
    // URLDecoder also turns '+' into spaces, so an encoded '+OR+' arrives as ' OR ' and is split
    // below.
    val filterDecoded = URLDecoder.decode(queryParams, "utf-8")
    // Empty pieces, such as the one before a leading '&fq=', are dropped so they do not become
    // empty groups.
    val filterSplits = filterDecoded.split("&fq=").filter { it.isNotEmpty() }
    val filterGroupList = filterSplits.map { filterSplit ->
      val keyStart = filterSplit.indexOf("=") + 1
      val keyEnd = filterSplit.indexOf("}")
      // The bounds check yields an empty key when '=' is absent or '}' does not come after it. The
      // value check below works the same way with the parentheses.
      val key = if (keyStart > 0 && keyEnd > keyStart && keyEnd <= filterSplit.length)
        filterSplit.substring(keyStart, keyEnd) else ""

      val valueStart = filterSplit.indexOf("(") + 1
      val valueEnd = filterSplit.indexOf(")")
      val value = if (valueStart > 0 && valueEnd > valueStart && valueEnd <= filterSplit.length)
        filterSplit.substring(valueStart, valueEnd) else ""
      val filterItemList = mutableListOf<String>()
      // Values holding " OR " are split into several items, each trimmed of surrounding spaces.
      if (value.contains(" OR "))
        filterItemList.addAll(value.split(" OR ").map { it.trim() })
      else
        filterItemList.add(value)

      // The label loses its surrounding double quotes while the key keeps them. For example,
      // '"Red"' is shown as Red but stored as '"Red"'.
      val filterItemList2 = filterItemList.map { itemReceived ->
        val itemFormatted = itemReceived.trim('"')
        FilterItemComponentModel(
          label = itemFormatted,
          filterItemKey = itemReceived,
        )
      }

      // The location availability group is the only single-select group. Every other key,
      // including an empty one, allows multiple selection.
      FilterGroupComponentModel(facetKey = key, filterItemComponentModel = filterItemList2,
        allowMultiSelect = key != "item_location_availability")
    }
    return FilterComponentModel(filterGroupComponentModel = filterGroupList)
  }

  /**
   * Appends labels depth-first, joined by ' > ', and stops descending at a selected node. Children
   * that contain a selection are visited first. A child is only followed while the builder still
   * ends with this node's label, so once one branch has appended text its siblings are skipped.
   * Example: Home (not selected) with children Garden and Kitchen (selected) gives 'Home >
   * Kitchen'.
   */
  private fun buildHierarchyUntilSelected(model: FilterItemComponentModel, builder: StringBuilder) {
    if (builder.isNotEmpty() && !model.label.isNullOrEmpty()) {
      builder.append(" > ")
    }
    builder.append(model.label)
    if (!model.isSelected) {
      model.subCategoryList?.sortedByDescending { hasSelectedItem(it) }?.forEach {
        if (!model.label.isNullOrEmpty() && builder.endsWith(model.label!!)) {
          buildHierarchyUntilSelected(it, builder)
        }
      }
    }
  }

  /**
   * True when the node or any of its descendants is selected. The recursion goes as deep as the
   * tree.
   */
  private fun hasSelectedItem(model: FilterItemComponentModel): Boolean =
    model.isSelected || model.subCategoryList?.any { hasSelectedItem(it) } == true

  /**
   * Decides whether an item report is suppressed, using two stored flags. If the item flag is '1'
   * and the exception flag is '1', the result is value. If the item flag is '1' and the exception
   * flag is anything else, the result is true (blocked). Any other item flag gives value. Callers
   * pass the product's isSpecialProduct as value, and both flags are read again on every call.
   */
  private suspend fun canBlockItemAnalytics(value: Boolean): Boolean {
    val isFsaChdItemStr = getPrefIsFsaChdItem()
    return if (isFsaChdItemStr == "1") {
      val isException = getPrefIsFsaChdException()
      if (isException == "1") {
        value
      } else {
        true
      }

    } else {
      value
    }
  }

    /**
     * Recursively collects display labels for a filter item hierarchy.
     *
     * If the current item has sub-category filters, this function traverses them
     * and, for a selected item, prefixes each child label like: `"Item - Sub-item"`.
     * If no selected sub-categories exist, it returns the display label for this node if selected.
     *
     * @param item The current filter item node.
     * @param groupLabel The label of the parent filter group (e.g., "Category").
     * @return A list of fully qualified filter labels.
     */
    private fun collectFilterHierarchyLabels(
        item: FilterItemComponentModel,
        groupLabel: String?
    ): List<String> {
        val childLabels = item.subCategoryList?.flatMap { child ->
            collectFilterHierarchyLabels(child, groupLabel)
        } ?: emptyList()

        val displayLabel = formatDisplay(groupLabel, item)

        // Only selected nodes add their own label. Example: selected Shoes with selected child
        // Boots gives ['Shoes - Boots']. Unselected Shoes with the same child gives ['Boots'].
        // Selected Shoes with no selected descendants gives ['Shoes'].
        return if (item.isSelected) {
            if (childLabels.isNotEmpty()) {
                // Combine current + each child as full hierarchy
                childLabels.map { child -> "$displayLabel - $child" }
            } else {
                listOf(displayLabel)
            }
        } else {
            childLabels
        }
    }

    /**
     * Extracts and formats all selected filter group and item labels
     * into a readable string like:
     * `"Shop By Category | Shoes results, Shop By Price | $50 - $100 results"`
     *
     * Uses [collectFilterHierarchyLabels] to recursively resolve labels, supports nested filter trees,
     * and formats top-level groups and item labels with "Shop By" prefix and "results" suffix.
     *
     * @param filterGroups List of filter groups with nested filter items.
     * @return A formatted string of selected filters, or an empty string if none.
     */
    internal fun extractSelectedFilters(filterGroups: List<FilterGroupComponentModel>): String = filterGroups
            .mapNotNull { groupItem ->
                val shopByPrefix = "Shop By ${if (groupItem.groupLabel.isNullOrEmpty()) "" else "${groupItem.groupLabel} | "}"
                // Groups with no selected labels become null through takeIf and are dropped by
                // mapNotNull, so the result is '' when nothing is selected. Example: group 'Price'
                // with unlabeled key '[50 TO 100]' gives 'Shop By Price | $50 - $100 results'. A
                // group without a label gives 'Shop By ' followed directly by the item label.
                val itemLabels = groupItem.filterItemComponentModel
                    ?.flatMap { item -> collectFilterHierarchyLabels(item, groupItem.groupLabel) }
                    ?.takeIf { it.isNotEmpty() }

                // Produce only selected items with the right label (leaf-aware)
                itemLabels?.joinToString(", ") { label -> "$shopByPrefix$label results" }
            }
            .joinToString(", ")
    /**
     * A null group list is sent as an empty list. The fetch runs in viewModelScope and returns
     * nothing to the caller.
     */
    internal fun fetchFilterResults(
        filterGroups: List<FilterGroupComponentModel>?
    ) {
        viewModelScope.launch {
            productListingUseCase.fetchNavigationFilterResults(filterGroups ?: emptyList())
        }
    }

    /**
     * Returns the item's label if it is not blank, otherwise its filter key.
     * Price range keys like `[50 TO 100]` are shown as `$50 - $100`.
     */
    private fun formatDisplay(
        groupLabel: String?,
        item: FilterItemComponentModel
    ): String {
        val customLabel = item.label?.takeIf { it.isNotBlank() }

        return customLabel ?: run {
            val filterItemKey = item.filterItemKey ?: ""
            when {
                // Only the 'Price' group gets range formatting, and the 'TO' check is
                // case-sensitive. Trailing '.0' or '.00' are stripped from each bound, so '[10.00
                // TO 25.5]' becomes '$10 - $25.5'.
                groupLabel == "Price" && filterItemKey.contains("TO") -> {
                    filterItemKey
                        .removeSurrounding("[", "]")
                        .split(" TO ")
                        .joinToString(" - ") { "$" + it.trim().replace(Regex("\\.0+$"), "") }
                }

                else -> filterItemKey
            }
        }
    }

    /**
     * Formats a nullable Double into a string without unnecessary decimal places.
     *
     * Examples:
     * - 10.0 → "10"
     * - 10.00 → "10"
     * - 99.99 → "99.99"
     * - null → ""
     *
     * @param value The price value to format.
     * @return A string representation with up to two decimal places, trimmed as needed.
     */
    @SuppressLint("DefaultLocale")
    private fun formatPrice(value: Double?): String {
        // String.format uses the default locale, so the comma variants cover locales whose decimal
        // separator is ','. For example, 10.0 formats as '10,00' there and still ends up as '10'.
        return value?.let {
            String.format("%.2f", it)
                .removeSuffix(".00")
                .removeSuffix(",00")
                .removeSuffix(".0")
                .removeSuffix(",0")
        } ?: "" // Return an empty string if the value is null
    }

    // Appends the AdButler id as a query parameter when one is available
    private fun getPDPUrl(shortDescription: String): String {
        // Uses '&' when the URL already has a query and '?' otherwise. For example, 'x.html' gets
        // '?' plus the id parameter, while 'x.html?a=1' gets '&' plus it. With an empty id the URL
        // is returned unchanged.
        val delimiter = if (shortDescription.contains("?")) "&ADBUTLERID=" else "?ADBUTLERID="
        return if (analyticsDataHelper.getAdButlerId().isNotEmpty()) {
            shortDescription.plus(delimiter).plus(analyticsDataHelper.getAdButlerId())
        } else {
            shortDescription
        }
    }
    /**
     * Read from dataStorePrefManager on every call. canBlockItemAnalytics and page-load reporting
     * both compare the result with '1'.
     */
    internal suspend fun getPrefIsFsaChdException() = dataStorePrefManager.getFsaChdiException()

    /**
     * Creates and returns a [SortComponentModel] with the default 'Best Match' selection.
     *
     * This model includes the default sort label and a list of available sort options.
     *
     * @param sortList The list of available [SortItem]s to populate the sort options.
     * @return A [SortComponentModel] representing the current sort state.
     */
    private fun getSortComponentModel(sortList: List<SortItem?>?): SortComponentModel {
        // Null entries are filtered out and a null list becomes empty. getSearchComponentModel
        // stops before fetching when this list is empty.
        return SortComponentModel(
            sortName = stringResourceProvider.getString(R.string.sort_best_match),
            sortList = sortList?.filterNotNull() ?: listOf(),
            selectedSortIndex = 0
        )
    }

    /**
     * Subscribes to user-interaction-driven events and processes relevant side effects.
     *
     * This method observes a state flow emitting [OnClickNetworkEvent]s and handles only
     * the latest event, delegating the handling logic to [ProductListingViewModelNetworkEvents].
     */

    // Handle network event flow
    private fun handleNetworkEvents() {
        // collectLatest cancels an unfinished handleClickEvent as soon as a newer event arrives.
        // Because the source is a StateFlow, setting a value equal to the current one emits
        // nothing. The initial DefaultOnClickNetworkEvent is delivered once when collection
        // starts.
        viewModelScope.launch {
            onClickNetworkEventState.collectLatest { handleClickEvent(it) }
        }
    }

    /**
     * isValidCategory accepts whitespace-only strings, while isValidSearchKey rejects them.
     * getSearchComponentModel fetches when either one passes.
     */
    private fun isValidCategory(categoryId: String?): Boolean = categoryId.isNullOrEmpty().not()
    private fun isValidSearchKey(categoryId: String?): Boolean = !categoryId.isNullOrBlank()
    /**
     * Suspends until the interactive token request finishes. attemptLogin forwards the result only
     * when it is not null.
     */
    internal suspend fun navigateToSignIn() = blankUtil.getTokenInteractively();
    /**
     * The JvmName gives this function a different JVM name from the extension below, which takes
     * the same parameter types on the JVM.
     */
    @JvmName("toLocalizedStringOf")
    private fun toLocalizedString(text: String?, @StringRes resourceId: Int): String = text.toLocalizedString(resourceId)
    /**
     * Remote text is used unless it is null or empty. Whitespace-only text is kept as is.
     */
    private fun String?.toLocalizedString(@StringRes resourceId: Int): String {
        return if (this.isNullOrEmpty()) stringResourceProvider.getString(resourceId) else this
    }
    /**
     * The callback runs in viewModelScope, on the main thread, and is skipped when sign-in yields
     * null. The coroutine is cancelled if the ViewModel is cleared before sign-in finishes.
     */
    fun attemptLogin(loginResult: (AuthTokenState) -> Unit) {
        viewModelScope.launch { navigateToSignIn()?.let { loginResult(it) } }
    }
    override fun categorySetNavigationArrowsEnabled(): Boolean {
        return featureFlag.categorySetNavigationArrowsEnabled()
    }
    /**
     * URLUtil.isValidUrl accepts strings that start with a known scheme, and those are returned
     * unchanged. Anything else is treated as a path and appended to a host chosen by locale, with
     * no slash inserted. For example, '/p/1' is joined directly after the host.
     */
    fun convertToValidUrl(
        url: String
    ): String {
        var baseURL: String = ""
        if (URLUtil.isValidUrl(url.toString())) {
            baseURL = url.toString()
        } else {
            val userLocale = localeUtil.getUserLocale()
            baseURL = if (userLocale == Locale.CANADA ||
                userLocale == Locale.CANADA_FRENCH
            ) {
                "https://www.store-ca.example".plus(url)
            } else {
                "https://www.store.example".plus(url)
            }
        }
        return baseURL
    }

    /**
     * Read again on every access, unlike entity, which is fixed when the ViewModel is built.
     */
    val currentLocale: Locale get() = localeUtil.getUserLocale()
    val descriptionTextColor: String?
        get() = searchConfigProvider.marketingStatementAttributesForegroundColor

    // Canadian locales use the Canadian storefront, every other locale the default one.
    val domainUrl: String
        get() = if (currentLocale.toLanguageTag() != Locale.CANADA.toLanguageTag() &&
            currentLocale.toLanguageTag() != Locale.CANADA_FRENCH.toLanguageTag()
        ) {
            "https://www.shop-us.example/"
        } else {
            "https://www.shop-ca.example/"
        }
    val breadCrumbName: StateFlow<String> get() = _breadCrumbName.asStateFlow()
    /**
     * Returns the live map rather than a copy, so holders see the entries that later
     * fetchLocalizedStrings calls overwrite.
     */
    override fun getLocalizedStrings(): Map<String, String> = stringsMap

    /**
     * For each key, asks remoteStrings for the text and falls back to a bundled resource when the
     * remote text is null or empty. Runs in init and again whenever the callback passed to
     * fetchSearchScreen is invoked, overwriting entries in place.
     */
    fun fetchLocalizedStrings() {
        stringsMap["not_a_match"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "not_a_match")),
            R.string.empty_search_results_text
        )
        stringsMap["try_another_search"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "try_another_search")),
            R.string.another_search_text
        )
        stringsMap["suggestions"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "suggestions")),
            R.string.suggestions_text
        )
        stringsMap["typo_error"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "typo_error")),
            R.string.suggestions_bullet_check_typos_text
        )
        stringsMap["try_more_general"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "try_more_general")),
            R.string.suggestions_text_try_general_keywords_text
        )
        stringsMap["different_keywords"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "different_keywords")),
            R.string.suggestions_text_try_different_keywords_text
        )
        stringsMap["costco_carries"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "costco_carries")),
            R.string.search_results_summary_text
        )
        stringsMap["loosed_error_results_text"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "loosed_error_results_text")),
            R.string.loosed_error_results_text
        )
        stringsMap["loosed_error_results_supporting_text"] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    "loosed_error_results_supporting_text"
                )
            ),
            R.string.loosed_error_results_supporting_text
        )
        stringsMap["search_spelling_corrected_text"] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    "search_spelling_corrected_text"
                )
            ),
            R.string.search_spelling_corrected_text,
        )
        stringsMap["search_spelling_corrected_supporting_text"] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    "search_spelling_corrected_supporting_text"
                )
            ),
            R.string.search_spelling_corrected_supporting_text,
        )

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

        stringsMap["best_match"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "best_match")),
            R.string.sort_best_match
        )
        stringsMap["most_viewed"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "most_viewed")),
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
            R.string.sort_ratings_high_to_low,
        )
        stringsMap["newest"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "newest")),
            R.string.sort_newest
        )

        stringsMap["warehousesPriceVary"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "warehousesPriceVary")),
            R.string.warehouse_price_vary
        )
        stringsMap["availableInWarehouse"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "availableInWarehouse")),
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
        stringsMap["xOfYResultsString"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "xOfYResultsString")),
            R.string.results_display_text
        )
        stringsMap["filter"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "filter")),
            R.string.filter_label
        )
        stringsMap["sort_and_filter"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "sort_and_filter")),
            R.string.filter_sort_label
        )
        // The three accessibility labels fall back to resources from the sdui module (commonR).
        // All other keys fall back to this module's R.
        stringsMap["remove_Accessbility_Label"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "remove_Accessbility_Label")),
            commonR.string.remove_accessibility_label
        )
        stringsMap["increaseQuantity_Accessbility_Label"] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    "increaseQuantity_Accessbility_Label"
                )
            ),
            commonR.string.increase_quality_accessibility_label
        )
        stringsMap["decreaseQuantity_Accessbility_Label"] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    "decreaseQuantity_Accessbility_Label"
                )
            ),
            commonR.string.decrease_quality_accessibility_label
        )
    }

    /**
     * Hands the change to the Ready model's forceUpdateCartItemInList without emitting a new
     * UiState. Loading, Error and redirect states ignore it.
     */
    fun forceUpdateCartUiFlow(cartUiState: CartUiState) {
        Log.d("NativeSearchViewModel", "cartAction-> forceUpdateCartUiFlow: $cartUiState")
        val currentReadyState = _searchScreenFlow.value
        if (currentReadyState is UiState.Ready) {
            currentReadyState.searchScreenComponentModel.forceUpdateCartItemInList(cartUiState)
        }
    }

    // Returns the category path once a selected item is found among the subcategories
    // (or their direct children) of a top-level category.
    fun FilterComponentModel.getCategoryHierarchyUntilSelected(): String {
        // Only the group keyed 'attributes.category_info' is read. If it is absent or has no
        // items, the result is ''. All top-level items share one builder, so when no selection is
        // found under one item, the next item's path is appended after it with ' > '.
        val result = StringBuilder()

        val facetModel =
            this.filterGroupComponentModel?.find { it.facetKey == "attributes.category_info" }
                ?: return ""
        val facetItemModelList = facetModel.filterItemComponentModel

        if (facetItemModelList.isNullOrEmpty()) {
            return ""
        }

        for (facetItemModel in facetModel.filterItemComponentModel ?: emptyList()) {
            buildHierarchyUntilSelected(facetItemModel, result)
            if (result.isNotEmpty() && facetItemModel.subCategoryList.isNullOrEmpty().not()) {
                for (facetItemSubModel in facetItemModel.subCategoryList ?: emptyList()) {
                    if (facetItemSubModel.isSelected) {
                        return result.toString()
                    }
                    if (facetItemSubModel.subCategoryList.isNullOrEmpty()
                            .not() && facetItemSubModel.subCategoryList?.any { it.isSelected } == true
                    ) {
                        return result.toString()
                    }
                }
            }
        }
        return result.toString()
    }
    /**
     * Read from dataStorePrefManager on each call. Callers treat '1' as an FSA/CHD item and
     * anything else as a normal item.
     */
    suspend fun getPrefIsFsaChdItem() = dataStorePrefManager.getFsaChdiResponse()

    /**
     * Returns at once for null groups. A null result from getAppliedFilters keeps the previous
     * tempFilterQuery.
     */
    suspend fun getFilterQuery(subCategory: List<FilterGroupComponentModel>?) {
        if (subCategory == null) {
            return
        }
        val filters = filterUseCase.getAppliedFilters(subCategory)
        if (filters != null) {
            tempFilterQuery.value = filters
        }
    }
    fun getExperienceId(): String = experienceIds
    /**
     * Builds a base URL by item type, then may add a color preselect. Pharmacy items use the
     * configured template or the default, with id and name substituted. Travel items use their
     * destination URL, or '' if it is absent. Other items use '<name>.product.<groupId>.html' when
     * the configured format mentions shortDescription (any case), and '.product.<groupId>.html'
     * otherwise. Spaces become '-' in every branch except travel.
     */
    fun getProductDetailsUrl(item: SearchItemComponentModel, selectedColorIndex: Int = -1): String {
        val baseUrl = when (item.itemType) {
            ItemType.PHARMACY -> {
                // Fetch the product URL format from the search config provider
                val productDetailUrl =
                    searchConfigProvider.getPharmacyDetails()?.productUrl
                        ?: "cmpps?drugIdentifierParam=@@&drugNameParam=##"
                val formattedUrl = productDetailUrl
                    .replace(PHARMACY_DRUG_INFO_TERMINATOR_MARKER, item.productId)
                    .replace(PHARMACY_DRUG_INFO_SEPARATOR_MARKER, item.productName)

                if (formattedUrl.isNotEmpty() && formattedUrl.startsWith("https://"))
                    formattedUrl.replace(" ", "-")
                else appendURL(domainUrl, formattedUrl).replace(" ", "-")
            }

            ItemType.TRAVEL -> item.travelDestinationUrl ?: ""

            else -> {
                val pdpUrlFormat = homeConfigProvider.getProductDetailPageUrlFormat()
                if (pdpUrlFormat.isNullOrEmpty() || !pdpUrlFormat.contains(
                        "shortDescription",
                        true
                    )
                ) {
                    // Example: groupId 123 gives domainUrl joined by appendURL with
                    // '.product.123.html'.
                    val finalUrl = ".product.${item.groupId}.html"
                    appendURL(domainUrl, finalUrl).replace(" ", "-")
                } else {
                    // Example: name 'Big Box 50%' with groupId 9 gives 'Big Box
                    // 50.product.9.html', which becomes 'Big-Box-50.product.9.html' after joining.
                    val updatedShortUrl = item.productName.replace("%", "")
                    val finalUrl =
                        "${updatedShortUrl}.product.${item.groupId}.html"
                    appendURL(domainUrl, finalUrl).replace(" ", "-")
                }
            }
        }

        // Append swatch preselection for PDP URL
        val selectedIndex = selectedColorIndex.coerceAtLeast(minimumValue = 0)

        if (selectedIndex in item.productImage.indices) {
            val productImage = item.productImage[selectedIndex]
            // If the swatch attribute or value is absent or empty, the plain base URL is returned,
            // passed through getPDPUrl for the id parameter.
            val swatchAttribute = productImage.swatchAttribute?.lowercase() ?: return getPDPUrl(baseUrl)
            val swatchValue = productImage.swatchValue?.lowercase() ?: return getPDPUrl(baseUrl)
            if (swatchAttribute.isEmpty() || swatchValue.isEmpty()) return getPDPUrl(
                baseUrl
            )
            // The value is lowercased and URL-encoded, and the ':' after color is already written
            // as %3A. For example, 'Navy Blue' gives '?preselect=color%3Anavy+blue'. With GRS on,
            // getPDPUrl is not applied to this URL.
            val encodedValue = java.net.URLEncoder.encode(swatchValue, "UTF-8")
            return if (featureFlag.isGRSEnabled())
                "$baseUrl?preselect=color%3A$encodedValue"
            else
                getPDPUrl("$baseUrl?preselect=color%3A$encodedValue")
        } else {
            return getPDPUrl(baseUrl)
        }
    }

    /**
     * Returns the appropriate redirect URL based on the redirect URL and feature flag.
     *
     * @param redirectURL The original redirect URL.
     * @return The final redirect URL for web navigation.
     */
    fun getRedirectUrl(redirectURL: String): String {
        // With the flag on, an empty URL falls back to the keyword search page and a travel URL is
        // returned unchanged. Any other URL has its leading slashes trimmed and domainUrl put in
        // front, so '/a/b' becomes domainUrl + 'a/b'. With the flag off, the keyword URL for
        // searchTerm is always used.
        return if (featureFlag.isRedirectToWebWithLWRedirectURLEnabled()) {
            when {
                redirectURL.isEmpty() -> {
                    getUrlForSearchTerm(searchTerm.value)
                }

                redirectURL.contains("costcotravel") -> {
                    redirectURL
                }

                else -> {
                    domainUrl + redirectURL.trimStart('/')
                }
            }
        } else {
            getUrlForSearchTerm(searchTerm.value)
        }
    }
    /**
     * Decides whether the search changed, resets or rebuilds the filter state, chooses the filter
     * query and launches the fetch. It returns before fetching for a blocked new search, which
     * emits RedirectToWeb, or when both the key and the category URL are invalid. Only the fetch
     * runs in a new coroutine, so the state changes before it are visible as soon as this returns.
     */
    suspend fun getSearchComponentModel(
        searchKey: String?,
        isLoadMore: Boolean,
        categoryUrl: String?,
        criteoCategoryFilter: String,
        criteoFilterQuery: String?,
        isNewSearch: Boolean,
        isCrossLinkSearch: Boolean = false,
        crossLinkFilterQuery: String? = null,
        crossLinkSortQuery: String? = null,
        shouldAddToSearchHistory: Boolean = true,
        forceFetchFromNetwork: Boolean = false,
        grsFilters: Map<String, String>? = emptyMap(),
        filterQuery: List<String>? = emptyList(),
        categoryHierarchy: String? = null
    ) {
        // These debug logs record every input and do not change the flow.
        logger.debug(
            "NativeSearchViewModel",
            "-----ViewModel-----"
        )
        logger.debug(
            "NativeSearchViewModel",
            "searchKey-> $searchKey"
        )
        logger.debug(
            "NativeSearchViewModel",
            "categoryUrl-> $categoryUrl"
        )
        logger.debug(
            "NativeSearchViewModel",
            "criteoCategoryFilter-> $criteoCategoryFilter"
        )
        logger.debug(
            "NativeSearchViewModel",
            "criteoFilterQuery-> $criteoFilterQuery"
        )
        logger.debug(
            "NativeSearchViewModel",
            "isNewSearch-> $isNewSearch"
        )
        logger.debug(
            "NativeSearchViewModel",
            "isCrossLinkSearch-> $isCrossLinkSearch"
        )
        logger.debug(
            "NativeSearchViewModel",
            "crossLinkFilterQuery-> $crossLinkFilterQuery"
        )
        logger.debug(
            "NativeSearchViewModel",
            "crossLinkSortQuery-> $crossLinkSortQuery"
        )
        logger.debug(
            "NativeSearchViewModel",
            "shouldAddToSearchHistory-> $shouldAddToSearchHistory"
        )
        logger.debug(
            "NativeSearchViewModel",
            "forceNavigation-> $forceFetchFromNetwork"
        )
        logger.debug(
            "NativeSearchViewModel",
            "categoryHierarchy-> $categoryHierarchy"
        )

        // Redirect to the web if the search keyword is blocked and it is a new search
        if (isNewSearch && isBlockedSearchKeyword(searchKey)) {
            // The redirect replaces whatever state the use case's flow held, and nothing below
            // runs. searchTerm and the filter tree therefore keep their earlier values.
            _searchScreenFlow.update { UiState.RedirectToWeb(getUrlForSearchTerm(searchKey)) }
            return
        }
        // Refreshing the captured cookie setting here makes isPersonalizedAdvertisingUpdated
        // compare against the value seen at the latest search.
        isPersonalizedAdvertisingOn = cookieUtil.isPersonalizedAdvertisingOn()

        var isFilterUpdated = false

        // Example: repeating key 'tv' with both flags false keeps the filters and sends
        // isFilterUpdated false. A different key, a new search or a cross-link search resets them.
        // A null key compared with the stored '' also counts as a change.
        val isSearchKeyUpdated = searchTerm.value != searchKey || isNewSearch || isCrossLinkSearch

        if (isSearchKeyUpdated) {

            // Always true here, so the use case is told that filters changed whenever the search
            // itself changed.
            isFilterUpdated = isSearchKeyUpdated

            // Reset filter state
            filterComponentModelState.value = null

            searchTerm.value = searchKey ?: ""
            isCrossLinkEnabled.value = isCrossLinkSearch
            // Cross-link searches rebuild the filter tree from the query string. A blank query
            // leaves it cleared, as the reset above already did.
            if (isCrossLinkSearch) {
                if (crossLinkFilterQuery.isNullOrBlank()) {
                    filterComponentModelState.value = null
                    logger.debug(
                        "CrossLinkHelper",
                        "Product Listing View Model CrossLink has no valid filter query — clearing previous filters."
                    )
                } else {
                    filterComponentModelState.value =
                        buildFilterComponentFromCrossLink(crossLinkFilterQuery)
                }
            }
            // Stored only for changed searches, so a repeat call with the same key but another
            // category URL keeps the old categoryUrlTerm. The fetch itself still receives the new
            // categoryUrl argument.
            this.categoryUrlTerm = categoryUrl
            this.criteoCategoryFilterTerm = criteoCategoryFilter
        }

        // (GRS) Build query: use grsFilters when non-empty, else filterQuery when non-empty, else the FilterComponentModel
        val finalFilterQuery: List<String>? = when {
            // Example: grsFilters {brand=A} takes priority over a non-empty filterQuery. When both
            // are empty, the filter tree is converted, and buildGrsFilterQuery is called even when
            // the tree is null.
            !grsFilters.isNullOrEmpty() -> productListingUseCase.mapGrsFiltersToList(grsFilters)
            !filterQuery.isNullOrEmpty() -> filterQuery
            else -> filterComponentModelState.value.buildGrsFilterQuery(
                isNewSearch,
                isCrossLinkSearch
            )
        }

        logger.debug(
            "NativeSearchViewModel",
            "isValidSearchKey-> ${isValidSearchKey(searchKey)}"
        )
        logger.debug(
            "NativeSearchViewModel",
            "isValidCategory-> ${isValidCategory(categoryUrl)}"
        )
        // A search needs a non-blank key or a non-empty category URL. Otherwise it stops here,
        // after the state changes above, so a filter tree that was reset stays reset.
        if (!isValidSearchKey(searchKey) && !isValidCategory(
                categoryUrl
            )
        ) {
            logger.debug(
                "NativeSearchViewModel",
                "Either Invalid Search Key[$searchKey] or Category URL[$categoryUrl] "
            )
            return
        }

        // The feature flag and the sort model are read when the coroutine starts. An empty sort
        // list ends the search silently, with no fetch and no state change.
        viewModelScope.launch {
            val isGRSEnabled = featureFlag.isGRSEnabled()
            val sortModel = sortComponentModelState.value
            if (sortModel.sortList.isEmpty()) {
                return@launch
            }
            // Determine the index based on the crossLinkSortQuery if provided, otherwise default to 0
            if (isCrossLinkSearch) {
                // With GRS on, the cross-link sort key is first mapped to its GRS form and then
                // looked up with the GRS matcher. An empty or null query selects index 0, the
                // first sort option.
                val finalCrossLinkSortQuery = if (crossLinkSortQuery != null && isGRSEnabled) {
                    mapToGrsSortQuery(crossLinkSortQuery)
                } else {
                    crossLinkSortQuery
                }

                val index = when {
                    !finalCrossLinkSortQuery.isNullOrEmpty() && isGRSEnabled ->
                        sortModel.getIndexBasedOnKeyGRS(finalCrossLinkSortQuery)

                    !finalCrossLinkSortQuery.isNullOrEmpty() ->
                        sortModel.getIndexBasedOnKey(finalCrossLinkSortQuery)

                    else -> 0
                }

                // getOrNull returns null for an index outside the list, so the placeholder falls
                // back to '' instead of throwing.
                val placeholder = sortModel.sortList.getOrNull(index)?.sortItemResId ?: ""
                sortModel.updateSortIndex(index, placeholder)
            }

            // The query is built after any index update, so a cross-link sort takes effect in this
            // same fetch.
            val sortQuery = sortModel.buildSortQuery(isGRSEnabled)

            logger.debug(
                "NativeSearchViewModel",
                "ViewModel-> searchKey: $searchKey, filterQuery: $finalFilterQuery, sortQuery : $sortQuery, categoryUrl : $categoryUrl"
            )

            val filterModelState = filterComponentModelState.value

            // Passes stringsMap together with a callback that reruns fetchLocalizedStrings, plus
            // the sort model as it stands after any cross-link update.
            productListingUseCase.fetchSearchScreen(
                searchKey,
                filterModelState,
                finalFilterQuery,
                isFilterUpdated,
                sortQuery,
                categoryUrl,
                criteoCategoryFilter,
                criteoFilterQuery,
                sortComponentModelState.value,
                isLoadMore,
                shouldAddToSearchHistory,
                isCrossLinkSearch,
                stringsMap,
                { fetchLocalizedStrings() },
                isNewSearch,
                categoryHierarchy
            )
        }
    }
    /**
     * Read from the feature flag on every access, and sent with the search, cart and page-load
     * analytics.
     */
    val searchProvider: String
        get() = featureFlag.searchProvider
    /**
     * isGrsFlagOn and isGRSFeatureEnabled both return featureFlag.isGRSEnabled() on each call.
     */
    fun isGrsFlagOn(): Boolean {
        return featureFlag.isGRSEnabled()
    }
    override fun isGRSFeatureEnabled() = featureFlag.isGRSEnabled()
    /**
     * URL-encodes the whole target as the logon form's URL parameter and chooses the host by
     * locale. For example, '/p?a=1' becomes host + 'logonForm?URL=%2Fp%3Fa%3D1'.
     */
    fun getSignInRedirectProductDetailsUrl(url: String): String {
        val signInUrlForUs: String = "https://www.shop-us.example/"
        val signInUrlForCa: String = "https://www.shop-ca.example/"
        val signInText = "logonForm?URL=${URLEncoder.encode(url, "UTF-8")}"

        return if (localeUtil.getUserLocale() == Locale.CANADA
            || localeUtil.getUserLocale() == Locale.CANADA_FRENCH
        )
            signInUrlForCa + signInText
        else
            signInUrlForUs + signInText
    }

    /**
     * The keyword is URL-encoded before it is appended, and a null keyword gives "s?keyword=null".
     */
    fun getUrlForSearchTerm(keyword: String?): String {
        // Example: 'red shoes' gives domainUrl + 's?keyword=red+shoes', because URLEncoder turns
        // spaces into '+'.
        var url: String = domainUrl
        url += "s?keyword=${URLEncoder.encode(keyword.toString(), "UTF-8")}"

        return url
    }
    /**
     * Sets bundleSavings on each item in place, and does nothing for a null list. Savings are the
     * list price minus the per-unit price, or 0 when either is null.
     */
    fun processForBundleSavings(list: List<SearchItemComponentModel>?) {

        list?.forEach {
            val attrEmpty = it.bundleAttr.isNullOrEmpty()
            val savings: Double =
                if (it.itemLocationPricingListPrice != null && it.itemLocationPricingPricePerUnitPrice != null) {
                    (it.itemLocationPricingListPrice?.toDouble()
                        ?: 0.0) - (it.itemLocationPricingPricePerUnitPrice?.toDouble() ?: 0.0)
                } else {
                    0.0
                }
            val formattedPrice = formatPrice(savings)
            val freightSavingsEnabled = searchConfigProvider.isFreightSavingsFeatureEnabled()
            val hasCartOnlyFlag =
                !it.itemProductPriceInCartOnly.isNullOrEmpty() && it.itemProductPriceInCartOnly != "2"

            // Text is set only when the freight savings flag is on, the item has a bundle
            // attribute, savings are above 0, and the cart-only flag is non-empty and not '2';
            // otherwise it is ''. Example: 49.99 - 39.99 formats as '10' and gives '$10 ' plus the
            // discount label and savings text.
            it.bundleSavings =
                if (freightSavingsEnabled && !attrEmpty && savings > 0 && hasCartOnlyFlag)
                    // Only an exact Canadian French locale puts the '$' after the amount, as in
                    // '10$ '. Every other locale puts it in front.
                    if (currentLocale == Locale.CANADA_FRENCH) {
                        "$formattedPrice$ ${stringsMap["discount_label"]} ${stringsMap["direct_savings_text"]}"
                    } else {
                        "$$formattedPrice ${stringsMap["discount_label"]} ${stringsMap["direct_savings_text"]}"
                    }

                else ""
        }
    }
    override fun isPricesOffModelFlagEnabled() = featureFlag.isPricesOffModelFeatureFlagOn()
    val searchScreenFlow: StateFlow<UiState>
        get() = _searchScreenFlow.asStateFlow()
    /**
     * True when the cookie setting now differs from the value captured at construction or at the
     * most recent getSearchComponentModel call.
     */
    fun isPersonalizedAdvertisingUpdated(): Boolean {
        return isPersonalizedAdvertisingOn != cookieUtil.isPersonalizedAdvertisingOn()
    }
    /**
     * Checks for a case-insensitive whole-string match against the configured list, so 'TV'
     * matches a listed 'tv' but 'tv stand' does not. A null list gives false.
     */
    fun isBlockedSearchKeyword(keyword: String?): Boolean {
        grsConfigProvider.getBlockedSearchKeywordsList()?.forEach {
            if (it.equals(keyword, true)) {
                return true
            }
        }
        return false
    }
    /**
     * Refreshes responseHeaderName from preferences before sending, so the event carries the
     * header type stored at click time. No FSA/CHD check is applied here.
     */
    fun reportAdComponentClickAnalyticsEvent(searchItemComponentModel: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            productListingAnalytics.adComponentBannerClicked(
                productListingAnalyticsEventProvider.processAnalyticsInfo(
                    searchUiComponentType = searchItemComponentModel,
                    eventType = SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType,
                    stringResourceProvider = stringResourceProvider
                ),
                responseHeaderName
            )
        }
    }
    /**
     * Unlike canBlockItemAnalytics, this does not consult the exception flag: any item whose flag
     * is '1' is skipped outright.
     */
    fun reportAdSetCategoryClickAnalytics(data: SdUiComponentType) {

        viewModelScope.launch {
            //skip analytics call for FSA/CHD item & disable third party tracking flag
            if (getPrefIsFsaChdItem() != "1") { //not fsa item

                val item = data as AdSetCategoryItemComponentModel
                val disableAdobeAnalytics = item.privacyToggle?.disableThirdPartyTracking

                //third party flag true or missing then no analytics call
                if (disableAdobeAnalytics == false) {
                    //analytics call
                    productListingAnalytics.adSetCategoryClick(
                        productListingAnalyticsEventProvider.processAnalyticsInfo(
                            searchUiComponentType = data,
                            eventType = SDUIComponentTypeEnum.AdSetCategoryItemAnalyticsEventType,
                            stringResourceProvider = stringResourceProvider
                        )
                    )
                }
            }

        }
    }

    /**
     * fx to track bullet detail card click event
     */
    fun reportBulletDetailCardClick(data: SdUiComponentType) {
        // Runs without a coroutine, unlike most reports here. The card and its button share one
        // event type, and both report only when the privacy toggle is present and explicitly
        // false. Any other component type sends nothing.
        if (data is BulletDetailCardComponentModel) {
            //skip analytics call when third party tracking is disabled
                val disableAdobeAnalytics = data.privacyToggle?.disableThirdPartyTracking
            if (disableAdobeAnalytics == false) {
                productListingAnalytics.nativeSearchBulletDetailCardClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchUiComponentType = data,
                        eventType = SDUIComponentTypeEnum.BulletDetailCard,
                        stringResourceProvider = stringResourceProvider
                    )
                )
            }
        }else {
            if (data is BulletDetailCardButtonComponentModel) {
                //skip analytics call when third party tracking is disabled
                val disableAdobeAnalytics = data.privacyToggle?.disableThirdPartyTracking
                if (disableAdobeAnalytics == false) {
                    productListingAnalytics.nativeSearchBulletDetailCardClick(
                        productListingAnalyticsEventProvider.processAnalyticsInfo(
                            searchUiComponentType = data,
                            eventType = SDUIComponentTypeEnum.BulletDetailCard,
                            stringResourceProvider = stringResourceProvider
                        )
                    )
                }
            }
        }
    }
    override fun isProductCarouselAddToCartEnabled() = featureFlag.isProductCarouselAddToCartEnabled()
    override fun isProductCarouselSaveToListEnabled() = featureFlag.isProductCarouselSaveToListEnabled()
    /**
     * Removes the login observer that init started. Coroutines in viewModelScope are cancelled by
     * ViewModel itself.
     */
    override fun onCleared() {
        super.onCleared()
        productListingUseCase.removeLoginObserver()
    }
    fun isCategoryButtonSetEnabled(): Boolean =
        featureFlag.isCategoryButtonSetEnabled()
    /**
     * Sends a zero-results event with empty attribution, experiment, entity and the two trailing
     * fields, using the last stored responseHeaderName without reading preferences. The source
     * becomes 'typedahead:<source>' or 'typed'. The captured source is cleared even for an empty
     * term, but only a non-empty term sends the event and marks the page as reported.
     */
    fun reportAPIErrorSearchPageLoadAnalytics(
        searchTerm: String,
        searchSourceType: String
    ) {

        var actionType = when (searchSourceType.length > 0) {
            true -> "typedahead:$searchSourceType"
            else -> "typed"
        }

        SearchSourceCaptured.searchSource = ""

        if (searchTerm.isNotEmpty()) {
            productListingAnalytics.nativeSearchPageZeroSearchResults(
                responseHeaderName,
                searchTerm,
                searchProvider,
                "",
                "",
                "",
                "",
                "",
                isAnalyticsReportedForPageLoad.value.not(),
                actionType
            )

            isAnalyticsReportedForPageLoad.value = true
        }
    }
    /**
     * Refreshes responseHeaderName, then reports the carousel with the search page event type.
     * There is no FSA/CHD or privacy check.
     */
    fun reportCommerceBannerClickAnalytics(data: ProductMultiItemCarouselComponentModel) {
        viewModelScope.launch {
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            val response = productListingAnalyticsEventProvider.processAnalyticsInfo(
                data,
                SDUIComponentTypeEnum.SearchPageComponent,
                stringResourceProvider
            )
            productListingAnalytics.commerceDisplayBannerClick(response,responseHeaderName)
        }

    }
    /**
     * Runs synchronously and only passes whether the native search flag is on.
     */
    fun reportNativeSearchPageFailureEvent() {
        productListingAnalytics.reportNativeSearchPageFailureEvent(featureFlag.isNativeSearchFlagOn())
    }
    fun reportNativeSearchVideoComponentClick() {
        viewModelScope.launch {
            productListingAnalytics.nativeSearchVideoComponentClick()
        }
    }
    /**
     * The top-level function is imported under another name, so this call reaches it rather than
     * this member of the same name, which would otherwise call itself.
     */
    internal fun reportOnAnnouncementAdClickAnalytics(data: SdUiComponentType) {
        viewModelScope.launch {
            this@ProductListingViewModel.reportOnAnnouncementAdClickAnalyticsInner(data)
        }
    }
    /**
     * Only non-OAS clicks are reported. OAS clicks send nothing from this method.
     */
    fun reportOnSponseredCommerceDisplayItemClickAnalytics(data: ProductCardComponentModel, isOAS: Boolean) {
        if (!isOAS) {
            viewModelScope.launch {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                productListingAnalytics.sponseredAndCommerceDisplayClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        data,
                        SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType,
                        stringResourceProvider
                    ),
                    responseHeaderName
                )
            }
        }
    }
    /**
     * Reports only for items whose flag is not '1', and only when the first button's tracking flag
     * is not true. A null flag counts as allowed here, unlike the privacy-toggle checks, which
     * need an explicit false.
     */
    internal fun reportButtonSliderClickAnalytics(data: SdUiComponentType) {
        viewModelScope.launch {
            if(getPrefIsFsaChdItem() != "1"){
                val isThirdPartyTrackingDisabled = (data as ButtonSetComponentModel).buttonsList?.first()?.isThirdPartyTrackingDisabled
                if (isThirdPartyTrackingDisabled != true) {
                    productListingAnalytics.buttonSliderClick(
                        productListingAnalyticsEventProvider.processAnalyticsInfo(
                            data,
                            SDUIComponentTypeEnum.ButtonSliderAnalyticsEventType,
                            stringResourceProvider
                        )
                    )
                }
            }
        }
    }
    /**
     * The three campaign reports differ only in event type. Each refreshes responseHeaderName and
     * replaces every 'NAH' in the processed info with 'Search'. A null info is sent as null.
     */
    fun reportCampaignButtonClickEvent(sduiComponentType: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            val response  = productListingAnalyticsEventProvider.processAnalyticsInfo(
                sduiComponentType,
                SDUIComponentTypeEnum.CampaignButtonAdComponentType,
                stringResourceProvider
            )
            val iconResponse = response?.replace("NAH","Search")
            productListingAnalytics.adComponentBannerClicked(iconResponse, responseHeaderName)
        }
    }
    fun reportCampaignSliderBannerClickEvent(sduiComponentType: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            val response = productListingAnalyticsEventProvider.processAnalyticsInfo(
                sduiComponentType,
                SDUIComponentTypeEnum.CampaignBannerAdSetComponentType,
                stringResourceProvider
            )
            val headerResponse  = response?.replace("NAH","Search")
            productListingAnalytics.adComponentBannerClicked(headerResponse, responseHeaderName)
        }
    }
    fun reportCampaignSliderItemClickEvent(adComponentModel: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            val response = productListingAnalyticsEventProvider.processAnalyticsInfo(
                adComponentModel,
                SDUIComponentTypeEnum.CampaignSliderlItemAdComponentType,
                stringResourceProvider
            )
            val headerResponse  = response?.replace("NAH","Search")
            productListingAnalytics.adComponentBannerClicked(headerResponse, responseHeaderName)
        }
    }

    fun reportFulfillmentInfoIconClick() {
        productListingAnalytics.fulfillmentInfoIconClick()
    }
    /**
     * This function helps to report analytics for Add To Cart click in product tile.
     *
     * @param item , Product item
     * @param actionType , Add To Cart Action types
     * */
    fun reportProductTileAddToCartAnalyticsEvent(
        item: ProductCardComponentModel, actionType: AddToCartActionType,
        isManuallyEntered: Boolean, isTyped: Boolean,
        analyticsEventProvider: ProductTileAnalyticsEventProvider
    ) {
        // Example: breadcrumb 'Shoes | Men' gives 'Shoes', while '' or spaces give 'NA'. A value
        // that starts with '|' gives '' rather than 'NA'. The breadcrumb is read before launching,
        // and both the full value and the short name go to the overload.
        val value = _breadCrumbName.value
        val bcName = if (value.contains("|")) {
            value.split("|").firstOrNull()?.trim() ?: "NA"
        } else {
            value.trim().takeIf { it.isNotEmpty() } ?: "NA"
        }
        viewModelScope.launch {
            reportProductTileAddToCartAnalyticsEvent(
                actionType,
                analyticsEventProvider,
                item,
                value,
                bcName,
                isTyped,
                isManuallyEntered
            )
        }
    }

    /**
     * This function helps to report analytics for Add To Cart click in search item.
     *
     * @param searchItemComponentModel , SearchItem Component model
     * @param searchTerm, Search Term
     * @param actionType , Add To Cart Action types
     * */
    fun reportSearchAddToCartAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel, searchTerm: String,
        actionType: AddToCartActionType, isManuallyEntered: Boolean

    ) {
        // Refreshes responseHeaderName, then sends one event per action type. Every type except
        // the error and see-details cases is dropped when canBlockItemAnalytics returns true. Add,
        // increment, typed and select-options events also carry the attribution, experiment,
        // entity, filter and sort fields from the page-load report; decrement, trash and sign-in
        // send only the header, term and provider.
        viewModelScope.launch {
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            when (actionType) {
                AddToCartActionType.ADDTOCART -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.addToCartClick(
                            productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType, stringResourceProvider
                            ),
                            responseHeaderName,
                            searchTerm, searchProvider,
                            attributionToken, experienceIds,
                            entity, analyticsFilter, analyticsSortBy
                        )
                    }
                }

                AddToCartActionType.INCREMENT -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.addToCartPlusClick(
                            productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType, stringResourceProvider
                            ),
                            responseHeaderName,
                            searchTerm, searchProvider,
                            attributionToken, experienceIds,
                            entity, analyticsFilter, analyticsSortBy
                        )
                    }
                }

                AddToCartActionType.DECREMENT -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.addToCartMinusClick(
                            productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType, stringResourceProvider
                            ),
                            responseHeaderName,
                            searchTerm, searchProvider
                        )
                    }
                }

                AddToCartActionType.TRASH -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.addToCartTrashClick(
                            productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType, stringResourceProvider
                            ),
                            responseHeaderName,
                            searchTerm, searchProvider
                        )
                    }
                }

                // Both typed cases share one event, which is told whether the quantity went up.
                // isManuallyEntered is sent only in this case.
                AddToCartActionType.TYPED_INCREASED, AddToCartActionType.TYPED_DECREASED -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.addToCartTypedClick(
                            productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType, stringResourceProvider
                            ),
                            responseHeaderName,
                            searchTerm,
                            actionType == AddToCartActionType.TYPED_INCREASED,
                            isManuallyEntered,
                            searchProvider, attributionToken,
                            experienceIds, entity, analyticsFilter, analyticsSortBy
                        )
                    }
                }

                // The error event skips the FSA/CHD check and sends only the header type.
                AddToCartActionType.ERROR_ADDTOCART -> {
                    productListingAnalytics.addToCartErrorMessage(
                        responseHeaderName
                    )
                }

                AddToCartActionType.SIGN_IN_FOR_DETAILS -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.signInForDetailsClick(
                            productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel, SDUIComponentTypeEnum.SignInAnalyticsEventType, stringResourceProvider
                            ), responseHeaderName,
                            searchTerm, searchProvider
                        )
                    }
                }

                AddToCartActionType.SELECT_OPTIONS -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.selectOptionsClick(
                            productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel, SDUIComponentTypeEnum.SeeOptionsAnalyticsEventType, stringResourceProvider
                            ), responseHeaderName,
                            searchTerm, searchProvider,
                            attributionToken, experienceIds,
                            entity, analyticsFilter, analyticsSortBy
                        )
                    }
                }

                AddToCartActionType.SEE_DETAILS -> {

                }
            }
        }
    }

    /**
     * This function helps to report analytics for Criteo banner click in search item.
     *
     * @param searchItemComponentModel , SearchItem Component model
     * */
    fun reportSearchCriteoBannerClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel
    ) {
        // Here the header is refreshed only after the block check passes, as in the ingrid and
        // swatch reports, so a blocked click leaves responseHeaderName unchanged.
        viewModelScope.launch {
            if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()

                productListingAnalytics.criteoBannerClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.CriteoBannerEventType, stringResourceProvider
                    ),
                    responseHeaderName
                )
            }
        }
    }
    fun reportSearchIngridproductClickAnalyticsEvent(searchItemComponentModel: SearchItemComponentModel) {
        viewModelScope.launch {
            if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                productListingAnalytics.ingridProductClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel, SDUIComponentTypeEnum.IngridProductEventType, stringResourceProvider
                    ),
                    responseHeaderName
                )
            }
        }
    }
    /**
     * Works in two parts. On the first call only, it derives the sort and filter text and stores
     * them, with the attribution and experiment data, in shared fields. On every call it then
     * launches a report chosen by the stored response header type: zero results, redirected, or
     * full page load. The captured search source is cleared before either part.
     */
    fun reportSearchPageLoadAnalyticsEvent(
        searchScreenComponentModel: ProductLandingScaffoldContentModel,
        searchTerm: String,
        isCrossLinkSearch: Boolean,
        searchSourceType: String = "",
    ) {
        // Example: source 'recent' gives 'typedahead:recent', and an empty source gives 'typed'.
        var pagetype = "typed"
        if (searchSourceType.isNotEmpty()) {
            pagetype = "typedahead:" + searchSourceType
        }
        SearchSourceCaptured.searchSource = ""
        // Set once and not reset in this class, so the stored token, filters and sort reflect the
        // first call. Later calls skip straight to the report coroutine.
        if (!isPageLoadAnalyticsReported) {
            isPageLoadAnalyticsReported = true
            searchScreenComponentModel.searchItemsContainerComponent?.let { searchItemsContainerComponent ->
                // extract selected sort item
                val sortBy = sortComponentModelState.value.sortList
                    .firstOrNull { it.isSelected }?.sortItemResId ?: stringResourceProvider.getString(
                    R.string.sort_best_match
                )
                // extract filters data
                val effectiveFilters = if (searchItemsContainerComponent.filterEvent?.isFilterOnlyEvent == true) {
                    // Filter-only events carry their own filter list. Otherwise the current tree
                    // is converted as neither a new nor a cross-link search, and a null result
                    // becomes empty.
                    searchItemsContainerComponent.filterEvent?.filters
                } else {
                    filterComponentModelState.value
                        .buildGrsFilterQuery(false, false)
                } ?: emptyList()
                // Drops category_names entries, shortens two field prefixes, strips trailing zero
                // decimals, and tidies spaces inside parentheses and after commas. It then removes
                // blank or '()'-containing entries and joins the rest with ' AND '. Example:
                // 'attributes.category_info:ANY( "Shoes" )' becomes 'category:ANY("Shoes")', and
                // '10.00' becomes '10' while '10.05' is kept.
                val filters = effectiveFilters
                    .filterNot { item ->
                        item.startsWith(
                            "attributes.category_names"
                        )
                    }
                    .map { item ->
                        item
                            .replace("inventory(847, price):IN", "price: IN")
                            .replace("attributes.category_info:ANY", "category:ANY")
                            .replace(Regex("(\\d+)\\.0+(?!\\d)"), "$1")
                            .replace(Regex("\\(\\s*"), "(")
                            .replace(Regex("\\s*\\)"), ")")
                            .replace(Regex(",\\s*"), ", ")
                            .trim()
                    }
                    .filter { filter ->
                        !filter.isBlank() && !filter.matches(Regex(".*\\(\\s*\\).*"))
                    }
                    .joinToString(" AND ")
                // These four values feed the later add-to-cart, typed and select-options events.
                attributionToken = searchItemsContainerComponent.attributionToken.orEmpty()
                experienceIds = searchItemsContainerComponent.experimentInfo ?: ""
                analyticsFilter = filters
                analyticsSortBy = sortBy
            }
            // Reads the header type that the search stored, then picks the event by comparing it
            // with two localized resource strings.
            viewModelScope.launch {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                // Captured before any branch sets the flag, so only reports before the first
                // completed one send true.
                val isReportedOncePerRefresh = !isAnalyticsReportedForPageLoad.value
                when (responseHeaderName) {
                    stringResourceProvider.getString(R.string.zero_search_results) -> {
                        if (searchTerm.isNotEmpty()) {
                            val searchItemsContainerComponent =
                                searchScreenComponentModel.searchItemsContainerComponent
                            productListingAnalytics.nativeSearchPageZeroSearchResults(
                                responseHeaderName,
                                searchTerm,
                                searchProvider,
                                searchItemsContainerComponent?.attributionToken.orEmpty(),
                                searchItemsContainerComponent?.experimentInfo.orEmpty(),
                                entity,
                                "",
                                "",
                                isReportedOncePerRefresh,
                                pagetype
                            )
                            isAnalyticsReportedForPageLoad.value = true
                        }
                    }

                    stringResourceProvider.getString(R.string.redirected_search_results) -> {
                        if (searchTerm.isNotEmpty()) {
                            productListingAnalytics.nativeSearchPageSearchRedirected(
                                responseHeaderName, searchTerm
                            )
                            isAnalyticsReportedForPageLoad.value = true
                        }
                    }

                    else -> {
                        val searchComponentModel = searchScreenComponentModel
                        val searchComponentContainer = searchComponentModel.searchItemsContainerComponent
                        // Empty results send nothing and leave the page unmarked, so a later call
                        // can still report with the once flag true.
                        if (searchComponentContainer?.searchItems.isNullOrEmpty()) return@launch
                        val searchComponent = searchComponentModel.searchItemsContainerComponent ?: return@launch
                        // FSA/CHD items are only reported when the exception flag is also set
                        if (getPrefIsFsaChdItem() == "1") {
                            if (getPrefIsFsaChdException() != "1") return@launch
                        }
                        // The cross-link redirect event is sent only with the first report.
                        if (isReportedOncePerRefresh && isCrossLinkSearch) {
                            productListingAnalytics.crosslinkSearchRedirectAnalytics(
                                searchTerm, featureFlag.searchProvider
                            )
                        }
                        // Skipped while the global store says a native product detail page is
                        // open. In that case the flag and last visited page are not updated
                        // either.
                        if (!store.state.isNativePDPOpen.value) {
                            productListingAnalytics.nativeSearchPageLoad(
                                productListingAnalyticsEventProvider.processAnalyticsInfo(
                                    searchComponent,
                                    SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                    stringResourceProvider
                                ),
                                responseHeaderName,
                                searchTerm,
                                searchProvider,
                                analyticsSortBy,
                                "/s?keyword=" + searchTerm,
                                isReportedOncePerRefresh,
                                attributionToken,
                                experienceIds,
                                entity,
                                analyticsFilter,
                                isCrossLinkSearch,
                                productListingUseCase.currentOffset,
                                productListingUseCase.currentPageNumber,
                                pagetype,
                            )
                            // The flag and last visited page are set only after this 100 ms pause.
                            // If the coroutine is cancelled during the pause, the flag stays
                            // false.
                            delay(100)
                            isAnalyticsReportedForPageLoad.value = true
                            analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_SEARCH)
                        }
                    }
                }
            }
        }
    }
    fun setCategoryUrlTerm(categoryUrlTerm: String?) {
        this.categoryUrlTerm = categoryUrlTerm
    }
    /**
     * The JvmName avoids a clash with the setter that the public var above already has under the
     * same JVM name and parameter type.
     */
    @JvmName("updateCriteoFilterDelimiter")
    fun setCriteoFilterDelimiter(criteoFilterDelimiter: String?) {
        this.criteoFilterDelimiter = criteoFilterDelimiter
    }
    /**
     * Uses the same gate and header refresh order as the other item reports, with the product UI
     * event type. It sends the search term but not the provider.
     */
    fun reportSearchProductExcessSwatchClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String
    ) {
        viewModelScope.launch {
            if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                productListingAnalytics.productExcessSwatchItemUIClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.ProductUIAnalyticsEventType,
                        stringResourceProvider
                    ),
                    responseHeaderName,
                    searchTerm

                )
            }
        }
    }
    /**
     * Same flow as the excess swatch report, but with the swatch event type and a different
     * analytics call.
     */
    fun reportSearchProductSwatchClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String
    ) {
        viewModelScope.launch {
            if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                productListingAnalytics.productSwatchItemUIClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.SwatchAnalyticsEventType,
                        stringResourceProvider
                    ),
                    responseHeaderName, searchTerm
                )
            }
        }
    }
    /**
     * Same gate as the swatch reports. It also sends searchProvider with the product click.
     */
    fun reportSearchProductUIClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String
    ) {
        viewModelScope.launch {
            if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                productListingAnalytics.productItemUIClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.ProductUIAnalyticsEventType,
                        stringResourceProvider
                    ),
                    responseHeaderName, searchTerm, searchProvider
                )

            }
        }
    }

    /**
     * Report tiered offer card click analytics event.
     * 
     * @param data The SdUiComponentType containing tiered offer card data
     */
    fun reportTieredOfferCardClick(data: SdUiComponentType) {
        // Sent without any FSA/CHD or privacy check, and without refreshing responseHeaderName.
        viewModelScope.launch {
            productListingAnalytics.tieredOfferCardComponentClick(
                productListingAnalyticsEventProvider.processAnalyticsInfo(
                    data,
                    SDUIComponentTypeEnum.TieredOfferCardComponentType,
                    stringResourceProvider
                )
            )
        }
    }

    /**
     * Only a Ready state with a non-null last breadcrumb name updates the value. Other states, or
     * a missing name, keep the previous one.
     */
    fun setBreadCrumbName(uiState: UiState) {
        if (uiState is UiState.Ready) {
            val lastBreadcrumb = uiState
                .searchScreenComponentModel
                ?.searchItemsContainerComponent
                ?.fusionModel
                ?.breadcrumb
                ?.lastOrNull()

            val name = lastBreadcrumb?.name
            if (name != null) {
                _breadCrumbName.value = name
            }
        }

    }
    /**
     * Wraps the cart state with its parent part number as a cart update for the Ready model. Any
     * other state ignores it.
     */
    fun setProductUICartState(data: CartUiState) {
        Log.i("ProductCardCTAButton", "ProductListingViewModel--- setProductUICartState")
        val uiState = _searchScreenFlow.value
        if (uiState is UiState.Ready) {
            uiState.searchScreenComponentModel.updateProductUIState(
                    ProductUIState.CartUpdateState(
                        data,
                        data.cartParentPartNumber,
                    )
            )
        }
    }
    /**
     * Sends the like state, keyed by the product's UI key, to the Ready model. Any other state
     * ignores it.
     */
    fun setHeartIconState(
        saveToListProductModel: SaveToListProductModel,
        isLike: Boolean
    ) {
        Log.i("ProductCardCTAButton", "ProductListingViewModel--- setHeartIconState")
        val uiState = _searchScreenFlow.value
        if (uiState is UiState.Ready) {
            uiState.searchScreenComponentModel.updateProductUIState(
                ProductUIState.HeartIconState(
                    isLike, saveToListProductModel.uiProductKey
                )
            )
        }
    }

    // Pushes a cart change into the model of the ready search screen.
    public fun updateCartUiFlow(cartUiState: CartUiState) {
        Log.d("NativeSearchViewModel", "cartAction-> updateCartUiFlow: $cartUiState")

        // The UiState value itself is not replaced. Non-Ready states drop the change.
        val currentState = _searchScreenFlow.value
        if (currentState is UiState.Ready) {
            currentState.searchScreenComponentModel.updateCartItemInList(cartUiState)
        }
    }

    /**
     * Sealed, so a when over screen states can be exhaustive. Loading is the only object. Error
     * may carry a redirect URL, the three redirect states carry their targets (RedirectToCLP also
     * carries a filters map), and two variants hold the ready model.
     */
    public sealed interface UiState {
        object Loading : UiState
        data class Error(val message: Throwable, val redirectUrl: String? = null) : UiState
        data class Ready(val searchScreenComponentModel: ProductLandingScaffoldContentModel) : UiState
        data class CriteoResponseReady(val searchScreenComponentModel: ProductLandingScaffoldContentModel) : UiState
        data class RedirectToWeb(val url: String) : UiState
        data class RedirectToWarehouse(val warehouseRedirectUrl: String) : UiState
        data class RedirectToCLP(val url: String, val filtersMap: Map<String, String>) : UiState
    }
}
