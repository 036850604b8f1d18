/*
 * Turns user actions and page loads on the category landing page into analytics events sent
 * through CategoryLandingAnalytics. Most click handlers follow the same path. They resolve a
 * category map through getCategoryMap, which prefers a map built from the breadcrumbs and falls
 * back to the stored categoryMap. They then build an analytics info string from the clicked
 * component through the event provider, and send nothing when either is missing.
 * reportCategoryLandingPageLoad is the stateful entry point: while
 * canCategoryLandingAnalyticsBeTriggered is true it stores the current container, facet names,
 * sort, filter query, attribution token and experiment ids, which later click, load-more and
 * redirect reports read. Handlers that check the FsaChd preferences run in viewModelScope because
 * those DataStore reads suspend; the rest report synchronously.
 */
package com.eldalix.app.categorylanding.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalytics
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalyticsEventProvider
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalyticsHelper
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.buildGrsFilterQuery
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.presentation.model.textbuilder.TextBuilderComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.search.model.Breadcrumb
import java.util.Locale
import javax.inject.Inject
import com.eldalix.app.categorylanding.presentation.ui.reportCategoryLandingPageLoadAnalytics as reportCategoryLandingPageLoadAnalyticsInScope
import com.eldalix.app.categorylanding.presentation.ui.reportClpAddToCartAnalyticsEvent as reportClpAddToCartAnalyticsInScope
import com.eldalix.app.categorylanding.presentation.ui.reportProductTileAddToCartAnalyticsEvent as reportProductTileAddToCartInScope
import kotlinx.coroutines.launch

/**
 * Constructor dependencies divide the work. The event provider turns component models into
 * analytics info strings. The helper turns breadcrumbs into category maps and filter groups into
 * facet names. The preference manager supplies the FsaChd values and the response header type.
 * sortComponentModelState is read only at page load, to find the selected sort.
 */
open class CategoryLandingAnalyticsViewModel @Inject constructor(
    internal val categoryLandingAnalytics: CategoryLandingAnalytics,
    private val analyticsEventProvider: CategoryLandingAnalyticsEventProvider,
    private val categoryLandingAnalyticsHelper: CategoryLandingAnalyticsHelper,
    private val dataStorePrefManager: DataStorePrefManager,
    private val sortComponentModelState: MutableState<SortComponentModel>,
    internal val featureFlag: FeatureFlag,
    private val localeUtil: LocaleUtil,
    internal val analyticsDataHelper: AnalyticsDataHelper
) :
    ViewModel() {
    // Properties
    var currentSearchItemsContainerComponent: SearchItemsContainerComponent? = null
    /**
     * Gate for reportCategoryLandingPageLoad, which returns at once while it is false. Both
     * redirect report methods in this class reset it to false after sending, so the caller must
     * set it to true again before the next page-load report.
     */
    var canCategoryLandingAnalyticsBeTriggered = false
    /**
     * Set by the caller before a load-more. reportCategoryLandingLoadMoreAnalytics reports only
     * while it is true and clears it afterwards; the redirect reports also clear it. Each time it
     * is set, at most one load-more event results.
     */
    var isLoadMore = false
    /**
     * Fallback map supplied through updateCategoryMap. getCategoryMap returns it when the
     * breadcrumbs give nothing, so most click reports are dropped while it is empty and no
     * breadcrumbs resolve.
     */
    var categoryMap: Map<String, String> = emptyMap()

    /**
     * Facet names from the filter groups of the last page load; sent with many click events. A
     * page load without filter groups leaves the previous value in place.
     */
    var facetNames: List<String> = emptyList()
    /**
     * Compose state, so UI reading it can observe changes. It stays false until a redirect report
     * in this class is sent. Its negation is passed to those reports, so the first one passes true
     * and any later one false.
     */
    var isAnalyticsReportedForPageLoad: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Copied from the container at each page load, with an empty string for a null container or
     * token; only this class can write it.
     */
    var attributionToken = ""
        private set
    /**
     * Experiment info of the last loaded container, also returned by getExperienceId; empty before
     * any page load.
     */
    internal var experienceIds = ""
    /**
     * Filter query built at page load from clauses joined with " AND "; it is empty when no clause
     * survives the filtering.
     */
    internal var analyticsFilter: String = ""
    /**
     * Resource id of the selected sort item at page load, or empty when no item is selected.
     */
    internal var analyticsSortBy: String = ""
    /**
     * Computed once at construction from the user locale. A locale equal to exactly Locale.CANADA
     * or Locale.CANADA_FRENCH gets the second string; any other, such as en_US or fr_FR, gets the
     * first.
     */
    val entity: String = localeUtil.getUserLocale().let { userLocale ->
        if (userLocale != Locale.CANADA && userLocale != Locale.CANADA_FRENCH) {
            "costco-b2c-us"
        } else {
            "costco-b2c-canada"
        }
    }


    // Methods
    private fun getCategoryMap(list: List<Breadcrumb>?, data: Map<String, String>): Map<String, String>? {
        // Resolves the category map for an event. A helper map from a non-empty breadcrumb list
        // wins, then a non-empty fallback, else null. For example, an empty list with data
        // {pageCrumbs=A} returns data, while an empty list with empty data returns null and the
        // caller skips its report. The helper runs only for a non-null list.
        val searchAnalyticsBreadcrumb = list?.let { categoryLandingAnalyticsHelper.getSearchAnalyticsBreadcrumb(list) }
        when {
            // Both the list and the helper result must be non-empty; a helper map that is null or
            // empty falls through to data.
            list?.isNotEmpty() == true && searchAnalyticsBreadcrumb?.isNotEmpty() == true -> {
                return searchAnalyticsBreadcrumb
            }

            data.isNotEmpty() -> {
                return data
            }

            else -> {
                return null
            }
        }
    }

    // Helper function to check if analytics should be blocked
    internal suspend fun canBlockItemAnalytics(item: Boolean): Boolean {
        // Suspends for two DataStore reads. It returns true whenever the item value is "1" and the
        // exception value is anything other than "1", including null; otherwise the item flag
        // decides. For example, item "1" with exception null gives true even for a false flag,
        // while item "1" with exception "1" returns the flag unchanged.
        return if (getPrefIsFsaChdItem() == "1" && getPrefIsFsaChdException() != "1") {
            true
        } else {
            item
        }
    }

    // Helper function to extract AddToCart analytics type
    private fun getAddToCartAnalyticsType(actionType: AddToCartActionType): SDUIComponentTypeEnum {
        // Chooses the event type used to build analytics info for an add-to-cart action; any
        // action other than the two listed falls back to the default event type.
        return when (actionType) {
            AddToCartActionType.SIGN_IN_FOR_DETAILS -> SDUIComponentTypeEnum.ClpSignInAnalyticsEventType
            AddToCartActionType.SELECT_OPTIONS -> SDUIComponentTypeEnum.ClpSeeOptionsAnalyticsEventType
            else -> SDUIComponentTypeEnum.DefaultAnalyticsEventType
        }
    }

    // Helper function to extract analytics from searchItemComponentModel
    private fun getClpAnalytics(
        model: SearchItemComponentModel,
        sduicte: SDUIComponentTypeEnum
    ): String? {
        // May return null; the add-to-cart report turns that into an empty string before sending.
        return analyticsEventProvider.processAnalyticsInfo(
            model,
            sduicte
        )
    }

    /**
     *  Private methods
     * */
    private fun reportCategoryLandingPageLoadAnalyticsRedirectWithQuery(
        response: String?,
        searchQuery: String,
        analyticsInfo: String?
    ) {

        // Setting Fsachd response header on CLP Page load

        categoryLandingAnalytics.reportCategoryLandingPageLoadRedirectWithSearchQuery(
            analyticsInfo,
            response,
            searchQuery,
            featureFlag.getSearchProviderForClp(),
            analyticsSortBy,
            ("/s?keyword=$searchQuery"),
            !isAnalyticsReportedForPageLoad.value,
            attributionToken,
            experienceIds,
            entity,
            analyticsFilter,
            true,
            0,
            1
        )

        // After sending, marks the page load as reported and clears the trigger and load-more
        // flags, so later calls to reportCategoryLandingPageLoad return early until the caller
        // sets the trigger again. The event above interpolates the query as-is into a keyword
        // path. It also passes the sort, filter, token and experiment values stored at page load,
        // plus fixed values true, 0 and 1 as its last three arguments.
        isAnalyticsReportedForPageLoad.value = true
        canCategoryLandingAnalyticsBeTriggered = false
        isLoadMore = false
    }

    // Non-Suspend functions
    fun extractSelectedFilters(list: List<FilterGroupComponentModel>): String {
        // Builds one phrase per selected filter item and joins phrases within a group with ", ",
        // then joins the groups the same way. Groups without a selected item add nothing, so no
        // selection at all gives an empty string.
        val filtersAnalytics = mutableListOf<String>()

        // Iterate over each FilterComponentModel
        for (filterComponent in list) {
            // A null or empty group label leaves no prefix, giving for example "Shop By Red
            // results".
            val groupPrefix = if ((filterComponent.groupLabel.isNullOrEmpty())) {
                ""
            } else {
                filterComponent.groupLabel + " | "
            }

            // takeIf turns a group with no selected items into null, so that group is skipped
            // below instead of adding an empty entry.
            val selectedFilters = filterComponent.filterItemComponentModel
                ?.filter { it.isSelected }
                ?.takeIf { it.isNotEmpty() }
                ?.map { filterItem ->
                    val filterLabel = filterItem.filterItemKey
                    // Only the "Price" group gets range formatting. Key "[10 TO 50]" loses its
                    // brackets, splits on " TO " into 10 and 50, and becomes "$10 - $50", giving
                    // "Shop By Price | $10 - $50 results".
                    val finalLabel = if (filterComponent.groupLabel == "Price" && filterLabel?.contains("TO") == true) {
                        filterLabel.removeSurrounding("[", "]")
                            .split(" TO ")
                            .joinToString(" - ") { "$" + it.trim() }
                    } else {
                        // Every other key is used verbatim; a null key prints as "null" in the
                        // template below.
                        filterLabel
                    }
                    "Shop By $groupPrefix$finalLabel results"
                }
                ?.joinToString(", ") // Join all selected filter labels for this section

            if (selectedFilters != null) {
                filtersAnalytics.add(
                    selectedFilters
                )
            }
        }

        // Join all filter groups into a single string
        return filtersAnalytics.joinToString(", ")
    }

    /**
     * Returns the pageCrumbs entry of the helper's breadcrumb map. It returns "NA" when the list
     * is null, when the helper returns null or when the entry is missing; an empty list is still
     * passed to the helper.
     */
    fun getBreadCrumbs(list: List<Breadcrumb>?): String {
        list?.let {
            val breadCrumbs = categoryLandingAnalyticsHelper.getSearchAnalyticsBreadcrumb(list)
            return breadCrumbs?.get("pageCrumbs") ?: "NA"
        } ?: return "NA"
    }

    // Suspend functions
    suspend fun getPrefIsFsaChdException(): String? {
        // Suspending DataStore read; the gates in this class compare the result only with "1", so
        // null and any other value count as no exception.
        return dataStorePrefManager.getFsaChdiException()
    }

    suspend fun getPrefIsFsaChdItem(): String? {
        // Read by each FsaChd gate in this class. A value of "1" either drops an event outright
        // or, combined with the exception value, blocks it, depending on the caller.
        return dataStorePrefManager.getFsaChdiResponse()
    }

    /**
     * Returns the experiment info stored by the last page load, or an empty string before one.
     */
    fun getExperienceId(): String {
        return experienceIds
    }

    //Report AdComponent Events
    fun reportAdComponentClickAnalyticsEvent(sdUiComponentType: SdUiComponentType) {
        // Reports nothing until a page load has stored a container. The resolved map is only
        // tested for null; the event itself carries the stored categoryMap property and facet
        // names, not the map derived from the breadcrumbs.
        currentSearchItemsContainerComponent?.let {
            val category = it.fusionModel?.breadcrumb

            if (getCategoryMap(category, categoryMap) != null) {

                categoryLandingAnalytics.reportAdComponentBannerClicked(
                    analyticsEventProvider.processAnalyticsInfo(
                        sdUiComponentType,
                        SDUIComponentTypeEnum.ClpAdComponentAnalyticsEventType
                    ),
                    categoryMap,
                    facetNames
                )
            }
        }

    }

    // Report AdSetCategories Item Events
    fun reportAdSetCategoryClickAnalytics(sdUiComponentType: SdUiComponentType, list: List<Breadcrumb>?) {
        // Runs in a coroutine because the preference read suspends. An item value of "1" drops the
        // click whatever the exception value is.
        viewModelScope.launch {
            if (getPrefIsFsaChdItem() == "1"
            ) {
                return@launch
            }

            // The caller must pass an AdSetCategoryItemComponentModel; any other type makes the
            // cast throw ClassCastException inside the coroutine.
            val adSetCategoryItem = sdUiComponentType as AdSetCategoryItemComponentModel
            // Reports only when the privacy toggle exists and explicitly allows third-party
            // tracking; a null toggle or a null flag means no event.
            if (adSetCategoryItem.privacyToggle?.disableThirdPartyTracking == false) {
                // The initializer still reads the property, because the local of the same name is
                // not in scope until its declaration ends; from here on the local hides the
                // property.
                val categoryMap = getCategoryMap(list, categoryMap)

                categoryMap?.let {
                    categoryLandingAnalytics.reportAdSetCategoryClick(
                        analyticsEventProvider.processAnalyticsInfo(
                            sdUiComponentType,
                            SDUIComponentTypeEnum.ClpAdSetCategoryItemAnalyticsEventType
                        ),
                        categoryMap,
                        facetNames
                    )
                }
            }
        }
    }

    // Report AdCategories See All Event
    fun reportAdSetCategorySeeAllClickAnalytics(sdUiComponentType: SdUiComponentType, list: List<Breadcrumb>?) {
        viewModelScope.launch {
            if (getPrefIsFsaChdItem() == "1") {
                return@launch
            }

            // Same precondition as the item handler: the component must be an
            // AdSetCategoryComponentModel.
            val adSetCategory = sdUiComponentType as AdSetCategoryComponentModel
            // A null toggle or flag again suppresses the event; unlike the item click, this event
            // sends no facet names.
            if (adSetCategory.privacyToggle?.disableThirdPartyTracking == false) {
                val categoryMap = getCategoryMap(list, categoryMap)

                categoryMap?.let {
                    categoryLandingAnalytics.reportAdSetCategorySeeAllClick(
                        analyticsEventProvider.processAnalyticsInfo(
                            sdUiComponentType,
                            SDUIComponentTypeEnum.ClpAdSetCategorySeeAllAnalyticsEventType
                        ),
                        categoryMap
                    )
                }
            }
        }
    }

    // Report Bullet Detail Card Click Event
    fun reportBulletDetailCardClick(sdUiComponentType: SdUiComponentType) {
        // Both bullet detail card model types report the same event type, each only when its own
        // toggle explicitly allows tracking; any other component type is ignored.
        when (sdUiComponentType) {
            is BulletDetailCardComponentModel -> {
                // Track BulletDetailCardComponentModel analytics
                if (sdUiComponentType.privacyToggle?.disableThirdPartyTracking == false) {
                    categoryLandingAnalytics.reportBulletDetailCardClick(
                        analyticsEventProvider.processAnalyticsInfo(
                            sdUiComponentType,
                            SDUIComponentTypeEnum.ClpBulletDetailCard
                        )
                    )
                }
            }
            is BulletDetailCardButtonComponentModel -> {
                // Track BulletDetailCardButtonComponentModel analytics
                if (sdUiComponentType.privacyToggle?.disableThirdPartyTracking == false) {
                    categoryLandingAnalytics.reportBulletDetailCardClick(
                        analyticsEventProvider.processAnalyticsInfo(
                            sdUiComponentType,
                            SDUIComponentTypeEnum.ClpBulletDetailCard
                        )
                    )
                }
            }
            else -> Unit
        }
    }

    // Report Sliding Button Click Event
    fun reportButtonSliderClickAnalytics(buttonSetComponentModel: ButtonSetComponentModel, clickedItem: ButtonComponentModel) {
        // An item value of "1" drops the click; the exception value is not read.
        viewModelScope.launch {
            if (getPrefIsFsaChdItem() == "1") {
                return@launch
            }

            // Tracking permission comes from the first button of the set, not the clicked one.
            // When the list is non-null it must hold at least one button, because first() throws
            // on an empty list.
            val buttonSlider = buttonSetComponentModel.buttonsList?.first()

            // A null list, a null first button or a null flag all count as allowed. The privacy
            // toggle checks elsewhere in this class instead need an explicit false.
            if (buttonSlider?.isThirdPartyTrackingDisabled != true) {
                // Copies the set with only the clicked button in its list, so the provider builds
                // analytics info for that button alone while the set's other fields stay the same.
                // The arguments must follow the order of the ButtonSetComponentModel constructor.
                val selectedButonIsThirdPartyTrackingDisabled =
                    ButtonSetComponentModel(
                        buttonSetComponentModel.uId,
                        buttonSetComponentModel.isInprogress,
                        buttonSetComponentModel.textColor,
                        buttonSetComponentModel.enableDynamicButtonSetBasedOnSearchResult,
                        buttonSetComponentModel.backgroundColor,
                        buttonSetComponentModel.backgroundGradientColor1,
                        buttonSetComponentModel.backgroundGradientColor2,
                        buttonSetComponentModel.gradientType,
                        listOf(clickedItem),
                        buttonSetComponentModel.sectionHeadingComponentModel
                    )

                categoryLandingAnalytics.reportButtonSliderClick(
                    analyticsEventProvider.processAnalyticsInfo(
                        selectedButonIsThirdPartyTrackingDisabled
                    )
                )
            }

        }
    }

    // CLP Video click analytics
    fun reportCLPVideoComponentClick(breadCrumb: List<Breadcrumb>?) {

        // No event is sent when neither the breadcrumbs nor the fallback map give a category map.
        getCategoryMap(breadCrumb, categoryMap)?.let {
            categoryLandingAnalytics.reportCLPVideoComponentClick(
                it
            )
        }
    }

    //ReportCampaignButtonClickEvent
    fun reportCampaignButtonClickEvent(sdUiComponentType: SdUiComponentType, list: List<Breadcrumb>?) {
        // Both the analytics info and the category map must be non-null. The campaign button
        // reuses the campaign slider banner event, with its own component type.
        analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType,
            SDUIComponentTypeEnum.CampaignButtonAdComponentType
        )?.let { analytics ->
            getCategoryMap(list, categoryMap)?.let { categoryMap ->

                categoryLandingAnalytics.reportCLPCampaignSliderBannerClick(
                    analytics,
                    categoryMap,
                    facetNames
                )
            }
        }
    }

    // report CampaignSliderBannerClickEvent
    fun reportCampaignSliderBannerClickEvent(sdUiComponentType: SdUiComponentType, list: List<Breadcrumb>?) {
        // Sends the same event as the campaign button, built with the banner ad set component
        // type.
        analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType,
            SDUIComponentTypeEnum.CampaignBannerAdSetComponentType
        )?.let { analytics ->
            getCategoryMap(list, categoryMap)?.let { categoryMap ->
                categoryLandingAnalytics.reportCLPCampaignSliderBannerClick(
                    analytics,
                    categoryMap,
                    facetNames
                )
            }
        }
    }

    //Report Category Landing Filter applied
    fun reportCategoryLandingFilterApplied() {

        // Without a container from a page load there is no breadcrumb to resolve, so nothing is
        // reported.
        if (currentSearchItemsContainerComponent == null) {
            return
        } else {
            viewModelScope.launch {
                // Blocked only when the item value is "1" and the exception value is not "1", the
                // same rule as canBlockItemAnalytics with a false flag.
                if (getPrefIsFsaChdItem() == "1" &&
                    getPrefIsFsaChdException() != "1"
                ) {
                    return@launch
                }
                // Read inside the coroutine, so if a later page load replaces the container before
                // this runs, the newer container is used.
                val category = currentSearchItemsContainerComponent?.fusionModel?.breadcrumb
                val categoryMap = getCategoryMap(category, categoryMap)

                categoryMap?.let {
                    categoryLandingAnalytics.reportCLPSearchFilterApplied(
                        categoryMap,
                        facetNames
                    )
                }
            }
        }
    }

    //Report Category Landing Filter cleared
    fun reportCategoryLandingFilterClear() {

        // Reported synchronously with no FsaChd check, unlike the filter-applied event.
        currentSearchItemsContainerComponent?.let {
            val category = it.fusionModel?.breadcrumb
            val categoryMap = getCategoryMap(category, categoryMap)

            categoryMap?.let {
                categoryLandingAnalytics.reportCLPSearchFiltersCleared(
                    categoryMap
                )
            }
        }
    }

    //Report Category Landing Load More analytics
    fun reportCategoryLandingLoadMoreAnalytics() {
        // Reports only after the caller has marked a load-more.
        if (isLoadMore) {
            currentSearchItemsContainerComponent?.let {

                // Analytics info is built before the coroutine starts, from the container as it is
                // at call time.
                val analyticsInfo = analyticsEventProvider.processAnalyticsInfo(
                    it,
                    SDUIComponentTypeEnum.DefaultAnalyticsEventType
                )
                val category = it.fusionModel?.breadcrumb
                val categoryMap = getCategoryMap(category, categoryMap)

                // Requires a non-empty map, a stricter check than the null checks used by the
                // other handlers.
                if (!categoryMap.isNullOrEmpty()) {
                    viewModelScope.launch {
                        // An item value of "1" drops the event; the exception value is not
                        // consulted here.
                        if (getPrefIsFsaChdItem() == "1"
                        ) {
                            return@launch
                        } else {
                            categoryLandingAnalytics.reportLoadMoreClick(
                                analyticsInfo,
                                categoryMap,
                                facetNames
                            )
                        }
                    }

                }
            }
            // Cleared whether or not an event was sent, including when no container is stored.
            isLoadMore = false
        }
    }

    //Report Category Landing Page Load
    fun reportCategoryLandingPageLoad(
        searchItemsContainerComponent: SearchItemsContainerComponent?,
        categoryRedirectType: String?,
        categoryTitle: String,
        searchQuery: String?,
        currentOffset: Int,
        currentPageNumber: Int
    ) {
        // Check if analytics can be triggered
        if (!canCategoryLandingAnalyticsBeTriggered) return

        // Takes a snapshot of the fallback map at call time. The coroutine below uses this
        // reference even if updateCategoryMap runs before the coroutine starts.
        val categoryMap = categoryMap
        // Stored synchronously, before any preference check, so later click reports resolve
        // breadcrumbs from this container even if the coroutine below returns early.
        currentSearchItemsContainerComponent = searchItemsContainerComponent
        val filterComponentModel = searchItemsContainerComponent?.filterComponentModel
        // Facet names are replaced only when the container has filter groups.
        filterComponentModel?.filterGroupComponentModel?.let {
            facetNames = categoryLandingAnalyticsHelper.getFacetName(it)
        }

        // Fetch sorting information safely
        val sortResId = sortComponentModelState.value.sortList.firstOrNull { it.isSelected }?.sortItemResId
        // The resource id of the first selected sort entry, or an empty string when no entry is
        // selected.
        val sortBy =
            sortResId
                ?: ""
        // The receiver may be null, which the extension accepts. Category-name clauses are dropped
        // and two raw field prefixes are renamed before spacing is normalised. Whole-number
        // decimals are then trimmed, and spacing around parentheses and commas is normalised. For
        // example, attributes.category_info:ANY( "Tools",  "Garden" ) becomes
        // category:ANY("Tools", "Garden"), and 10.00 becomes 10 while 10.05 stays.
        val filterQuery = filterComponentModel.buildGrsFilterQuery(false, false)
            .filterNot { it.startsWith("attributes.category_names") }
            .map { query ->
                query
                    .replace("inventory(847, price):IN", "price: IN")
                    .replace("attributes.category_info:ANY", "category:ANY")
                    .replace(Regex("(\\d+)\\.0+(?!\\d)"), "$1") // Remove unwanted decimals
                    .replace(Regex("\\(\\s*"), "(") // Remove spaces after "("
                    .replace(Regex("\\s*\\)"), ")") // Remove spaces before ")"
                    .replace(Regex(",\\s*"), ", ") // Ensure correct spacing in lists
                    .trim() // Remove leading/trailing spaces
            }
            .filter {
                // Drops blank clauses and any clause left with empty parentheses, such as
                // category:ANY(), before the remaining clauses are joined with " AND ".
                !it.isBlank() && !it.matches(Regex(".*\\(\\s*\\).*"))
            }
            .joinToString(" AND ")
        // These four values are written before the coroutine starts, so the redirect reports
        // launched from it read this page load's values.
        attributionToken = searchItemsContainerComponent?.attributionToken ?: ""
        experienceIds = searchItemsContainerComponent?.experimentInfo ?: ""
        analyticsFilter = filterQuery
        analyticsSortBy = sortBy

        viewModelScope.launch {
            // Same blocking rule as canBlockItemAnalytics with a false flag; a blocked load sends
            // neither the redirect nor the normal events.
            if (getPrefIsFsaChdItem() == "1" && getPrefIsFsaChdException() != "1") {
                return@launch
            }

            // Handle redirection case
            if (!isAnalyticsReportedForPageLoad.value && categoryRedirectType != null) {
                // The redirect path runs only before the first redirect report and only with a
                // non-null redirect type, and it sends the redirect event itself first.
                val searchProvider = featureFlag.getSearchProviderForClp()
                // The page type falls back from an empty title to the search query, then to an
                // empty string.
                val pageType = categoryTitle.ifEmpty { searchQuery ?: "" }

                categoryLandingAnalytics.categoryRedirectAnalytics(
                    categoryRedirectType,
                    pageType,
                    searchProvider
                )

                // A null container gives null analytics info.
                val analyticsInfo = searchItemsContainerComponent?.let {
                    analyticsEventProvider.processAnalyticsInfo(
                        it,
                        SDUIComponentTypeEnum.DefaultAnalyticsEventType
                    )
                }

                // Without a search query the lowercased title becomes the search term. With a
                // query, the stored response header type is read first and the query variant is
                // sent.
                if (searchQuery == null) {
                    // Locale.ROOT keeps the lowercasing independent of the device language, as in
                    // Turkish, where the dotted and dotless i differ.
                    val term = categoryTitle.lowercase(Locale.ROOT)
                    reportCategoryLandingPageLoadAnalyticsRedirect(
                        categoryMap = categoryMap,
                        searchTerm = term,
                        model = null,
                        analyticsInfo = analyticsInfo,
                        currentOffscreen = currentOffset,
                        currentPageNumber = currentPageNumber,
                        categoryRedirectType = categoryRedirectType
                    )
                } else {
                    val response = dataStorePrefManager.getResponseHeaderType()

                    reportCategoryLandingPageLoadAnalyticsRedirectWithQuery(
                        searchQuery = searchQuery,
                        response = response,
                        analyticsInfo = analyticsInfo
                    )
                }
            }

            // Handle normal page load case
            if (categoryRedirectType.isNullOrEmpty()) {
                // Runs when the redirect type is null or empty. An empty but non-null type also
                // passes the redirect check above, so on such a call both paths run.
                if (searchItemsContainerComponent == null) {
                    reportCategoryLandingPageLoadAnalytics(
                        categoryMap = categoryMap,
                        component = null,
                        analyticsInfo = null,
                        currentOffscreen = currentOffset,
                        currentPageNumber = currentPageNumber
                    )
                } else {
                    val analyticsInfo = analyticsEventProvider.processAnalyticsInfo(
                        searchItemsContainerComponent,
                        SDUIComponentTypeEnum.DefaultAnalyticsEventType
                    )
                    val category = searchItemsContainerComponent.fusionModel.breadcrumb

                    // Without breadcrumbs the snapshot map is sent; otherwise the helper's
                    // breadcrumb map is sent, falling back to the snapshot when the helper returns
                    // null.
                    if (category.isNullOrEmpty()) {
                        reportCategoryLandingPageLoadAnalytics(
                            categoryMap = categoryMap,
                            component = searchItemsContainerComponent,
                            analyticsInfo = analyticsInfo,
                            currentOffscreen = currentOffset,
                            currentPageNumber = currentPageNumber
                        )
                    } else {
                        val breadcrumbMap = categoryLandingAnalyticsHelper.getSearchAnalyticsBreadcrumb(category) ?: categoryMap
                        reportCategoryLandingPageLoadAnalytics(
                            categoryMap = breadcrumbMap,
                            component = searchItemsContainerComponent,
                            analyticsInfo = analyticsInfo,
                            currentOffscreen = currentOffset,
                            currentPageNumber = currentPageNumber
                        )
                    }
                }
            }
        }
    }

    /**
     * Launches a further coroutine that calls the top-level function of the same name through its
     * import alias, with null analytics info sent as an empty string. This method does not itself
     * touch isAnalyticsReportedForPageLoad or the trigger and load-more flags.
     */
    private fun reportCategoryLandingPageLoadAnalytics(
        categoryMap: Map<String, String>,
        component: SearchItemsContainerComponent?,
        analyticsInfo: String?,
        currentOffscreen: Int?,
        currentPageNumber: Int?
    ) {
        viewModelScope.launch {
            reportCategoryLandingPageLoadAnalyticsInScope(
                component,
                analyticsInfo.orEmpty(),
                categoryMap,
                currentOffscreen,
                currentPageNumber
            )
        }
    }

    /**
     * Sends the redirect page-load event with the sort, filter, token and experiment values stored
     * at page load, plus a selected-filter summary from extractSelectedFilters. It then marks the
     * load as reported and clears the trigger and load-more flags. With a null model, as passed
     * from reportCategoryLandingPageLoad, the summary is an empty string. The reported flag is
     * read before it is set, so the first call passes true.
     */
    fun reportCategoryLandingPageLoadAnalyticsRedirect(
        categoryMap: Map<String, String>,
        searchTerm: String,
        model: SearchItemsContainerComponent?,
        analyticsInfo: String?,
        currentOffscreen: Int?,
        currentPageNumber: Int?,
        categoryRedirectType: String,
    ) {

        val selectedFlow = model?.filterComponentModel?.filterGroupComponentModel?.let {
            extractSelectedFilters(it)
        }
        categoryLandingAnalytics.reportCategoryLandingPageLoadRedirect(
            analyticsInfo,
            categoryMap,
            analyticsSortBy,
            facetNames,
            selectedFlow ?: "",
            featureFlag.getSearchProviderForClp(),
            !isAnalyticsReportedForPageLoad.value,
            attributionToken,
            experienceIds,
            entity,
            analyticsFilter,
            currentOffscreen,
            currentPageNumber,
            searchTerm,
            categoryRedirectType
        )

        isAnalyticsReportedForPageLoad.value = true
        canCategoryLandingAnalyticsBeTriggered = false
        isLoadMore = false
    }

    /**
     * Resolves the category map first and skips the event without one. The event type used for the
     * analytics info comes from the action type. The report runs in a coroutine through the
     * aliased top-level function, with null info sent as an empty string; this method makes no
     * FsaChd check.
     */
    fun reportClpAddToCartAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        actionType: AddToCartActionType,
        list: List<Breadcrumb>?
    ){

        getCategoryMap(list, categoryMap)?.let { categoryMap ->

            val analyticsSdUiComponentType = getAddToCartAnalyticsType(actionType)

            val analytics = getClpAnalytics(searchItemComponentModel, analyticsSdUiComponentType)

            viewModelScope.launch {
                reportClpAddToCartAnalyticsInScope(actionType, searchItemComponentModel, analytics.orEmpty(), categoryMap)
            }
        }
    }

    /**
     * Sends the pill badge label with the resolved category map and the current facet names,
     * synchronously and only when a map resolves.
     */
    fun reportClpPillBadgeAnalyticsEvent(
        pillBadgeLabel: String,
        list: List<Breadcrumb>?
    ){
        getCategoryMap(list, categoryMap)?.let { categoryMap ->
            categoryLandingAnalytics.reportNativeClpPillBadgeClick(
                pillBadgeLabel,
                categoryMap,
                facetNames
            )
        }
    }

    /**
     * Dropped when canBlockItemAnalytics blocks the item's special-product flag or when no
     * category map resolves; this event carries no facet names.
     */
    fun reportClpProductExcessSwatchClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        list: List<Breadcrumb>?
    ){
        viewModelScope.launch {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                return@launch
            }

            getCategoryMap(list, categoryMap)?.let { categoryMap ->
                categoryLandingAnalytics.reportProductExcessSwatchItemUIClick(
                    analyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.ClpProductUIAnalyticsEventType
                    ),
                    categoryMap
                )
            }
        }
    }

    /**
     * Same gates as the excess swatch click, but uses the swatch event type and adds facet names.
     */
    fun reportClpProductSwatchClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        list: List<Breadcrumb>?
    ) {
        viewModelScope.launch {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                return@launch
            }

            getCategoryMap(list, categoryMap)?.let { categoryMap ->
                categoryLandingAnalytics.reportProductSwatchItemUIClick(
                    analyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.SwatchAnalyticsEventType
                    ),
                    categoryMap,
                    facetNames
                )
            }
        }
    }

    /**
     * Same gates as the swatch click; it also passes the search provider from the feature flag.
     */
    fun reportClpProductUIClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        list: List<Breadcrumb>?
    ) {
        viewModelScope.launch {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                return@launch
            }

            getCategoryMap(list, categoryMap)?.let { categoryMap ->
                categoryLandingAnalytics.reportProductItemUIClick(
                    analyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.ClpProductUIAnalyticsEventType
                    ),
                    categoryMap,
                    facetNames,
                    featureFlag.getSearchProviderForClp()
                )
            }
        }
    }

    /**
     * Needs a container from a page load; both the category map and the commerce banner analytics
     * info must be non-null.
     */
    fun reportCommerceBannerClickAnalytics(
        data: ProductMultiItemCarouselComponentModel
    ){
        currentSearchItemsContainerComponent?.let {
            val category = it.fusionModel?.breadcrumb
            val categoryMap = getCategoryMap(category, categoryMap)

            categoryMap?.let {

                analyticsEventProvider.processAnalyticsInfo(
                    data,
                    SDUIComponentTypeEnum.ClpCriteoBannerEventType
                )?.let { analytics ->
                    categoryLandingAnalytics.reportCommerceDisplayBannerClick(
                        analytics, categoryMap
                    )
                }

            }
        }
    }

    /**
     * Sends two events in order, a filter click and a filter-loaded event, with the same map and
     * facet names.
     */
    fun reportFilterUIClickAnalytics(){
        currentSearchItemsContainerComponent?.let {
            val category = it.fusionModel?.breadcrumb
            val categoryMap = getCategoryMap(category, categoryMap)

            categoryMap?.let {

                categoryLandingAnalytics.reportCLPFilterClick(categoryMap,facetNames)
                categoryLandingAnalytics.reportCLPSearchFilterLoaded(
                    categoryMap,
                    facetNames
                )
            }
        }
    }

    /**
     * Reports without a category map; only the analytics info must be non-null, and the
     * description is passed through as given, including null.
     */
    fun reportImageWithLegendItemClickAnalytics(
        legendTileComponentModel: LegendTileComponentModel,
        description: String?
    ){
        analyticsEventProvider.processAnalyticsInfo(
            legendTileComponentModel
        )?.let { analytics ->
            categoryLandingAnalytics.reportImageWithLegendViewItemClick(
                analytics,
                description
            )
        }
    }

    /**
     * Both the sponsored analytics info and a category map from the given breadcrumbs or the
     * fallback are required.
     */
    fun reportOnSponsoredCommerceDisplayItemClickAnalytics(
        productCardComponentModel: ProductCardComponentModel,
        breadcrumb: List<Breadcrumb>?
    ) {
        analyticsEventProvider.processAnalyticsInfo(
            productCardComponentModel,
            SDUIComponentTypeEnum.ClpProductSponseredAndCommerceDisplay
        )?.let { analytics ->

            getCategoryMap(breadcrumb, categoryMap)?.let { categoryMap ->
                categoryLandingAnalytics.reportClpSectionSponsoredAndCommerceDisplayClick(
                    analytics,
                    categoryMap
                )
            }
        }
    }

    // Report Product Tile Add to cart events
    fun reportProductTileAddToCartAnalyticsEvent(
        item: ProductCardComponentModel,
        actionType: AddToCartActionType,
        suggestiveListAdd: Boolean,
        notReviewed: Boolean,
        analyticsEventProvider: ProductTileAnalyticsEventProvider,
        pageCrumbsList: List<Breadcrumb>,
        categoryUrl: String,
        categoryTitle: String

    ) {
        // Report native CLP analytics data
        val categoryMap = getCategoryMap(pageCrumbsList,emptyMap())
        // Uses only the breadcrumbs passed in, with an empty fallback, so the stored categoryMap
        // never applies and missing entries become "NA". The analyticsEventProvider parameter
        // hides the field of the same name, so the report receives the product tile provider.
        val pageCrumbs = categoryMap?.get("pageCrumbs") ?: "NA"
        val topCategory = categoryMap?.get("pageCrumbsTop") ?: "NA"
        // The import alias makes this call reach the top-level function rather than this member of
        // the same name.
        viewModelScope.launch {
            reportProductTileAddToCartInScope(
                actionType,
                categoryTitle, analyticsEventProvider, item, pageCrumbs, topCategory, categoryUrl, notReviewed, suggestiveListAdd
            )
        }
    }

    /**
     * Needs a container; sends the slider button's category name with the resolved map.
     */
    fun reportSearchCategorySliderButtonClickAnalytics(
        categoryName: String
    ){

        currentSearchItemsContainerComponent?.let {
            val category = it.fusionModel?.breadcrumb
            val categoryMap = getCategoryMap(category, categoryMap)

            categoryMap?.let {

                categoryLandingAnalytics.reportSearchCategorySliderButtonClick(
                    categoryMap, categoryName
                )
            }
        }
    }

    /**
     * Sends the failure event with no gating and no state change.
     */
    fun reportSearchPageFailureAnalyticsEvent() {
        categoryLandingAnalytics.nativeSearchPageFailureEvent()
    }

    /**
     * Sends two events in order: the sort-and-filter click, then the sort-and-filter page-loaded
     * event.
     */
    fun reportSortAndFilterUIClickAnalytics(){
        currentSearchItemsContainerComponent?.let {
            val category = it.fusionModel?.breadcrumb
            val categoryMap = getCategoryMap(category, categoryMap)

            categoryMap?.let {

                categoryLandingAnalytics.reportCLPSortAndFilterClick(categoryMap)
                categoryLandingAnalytics.reportCLPSortAndFilterPageLoaded(categoryMap)
            }
        }
    }

    /**
     * With a null list, getCategoryMap returns the stored map when it is non-empty, else null,
     * which becomes an empty map here; so the sort event is sent even without a map. A null model
     * gives empty analytics info.
     */
    fun reportSortOptionSelected(sortOption: String, model: FilterComponentModel?) {
        val searchTerms = getCategoryMap(null, categoryMap) ?: emptyMap()
        val analyticsInfo: String? = model?.let {
            analyticsEventProvider.processAnalyticsInfo(
                it
            )
        }
        categoryLandingAnalytics.sortOptionSelected(
            sortOption,
            analyticsInfo ?: "",
            searchTerms,
            facetNames
        )
    }


    // Report tab section component Tab Clicked analytics
    fun reportTabSectionTabClicked(
        scrollableTabModel: ScrollableTabModel,
        list: List<Breadcrumb>?
    ) {
        // Both the analytics info and a category map are required; tab section events carry no
        // facet names.
        analyticsEventProvider.processAnalyticsInfo(
            scrollableTabModel
        )?.let { analytics ->
            getCategoryMap(list, categoryMap)?.let { categoryMap ->
                categoryLandingAnalytics.reportTabSectionTabClick(
                    analytics,
                    categoryMap
                )
            }
        }
    }


    // Report tab section component Ad component Clicked analytics
    fun reportTabAdComponentClicked(
        sdUiComponentType: SdUiComponentType,
        list: List<Breadcrumb>?
    ) {
        // Builds the analytics info with the tab ad component type.
        analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType,
            SDUIComponentTypeEnum.TabAdComponent
        )?.let { analytics ->
            getCategoryMap(list, categoryMap)?.let { categoryMap ->
                categoryLandingAnalytics.reportTabSectionTabAdComponentClick(
                    analytics,
                    categoryMap
                )
            }
        }
    }

    // Tab ad set component click
    fun reportTabAdSetAdComponentClicked(
        adComponentModel: AdSetAdComponentModel,
        list: List<Breadcrumb>?
    ) {
        // Builds the analytics info with the tab ad set ad component type.
        analyticsEventProvider.processAnalyticsInfo(
            adComponentModel,
            SDUIComponentTypeEnum.TabAdSetAdComponent
        )?.let { analytics ->
            getCategoryMap(list, categoryMap)?.let { categoryMap ->
                categoryLandingAnalytics.reportTabSectionTabAdSetAdComponentClick(
                    analytics,
                    categoryMap
                )
            }
        }
    }

    // Report tab section component TabAdMultiItemCarousel component Clicked analytics
    fun reportTabAdMultiItemCarouselComponentClicked(
        adMultiItemCarouselComponentModel: AdMultiItemCarouselComponentModel,
        list: List<Breadcrumb>?
    ) {
        // Reuses the tab ad set ad component type for the multi-item carousel model.
        analyticsEventProvider.processAnalyticsInfo(
            adMultiItemCarouselComponentModel,
            SDUIComponentTypeEnum.TabAdSetAdComponent
        )?.let { analytics ->
            getCategoryMap(list, categoryMap)?.let { categoryMap ->
                categoryLandingAnalytics.reportTabSectionAdMultiItemCarouselComponentClick(
                    analytics,
                    categoryMap
                )
            }
        }
    }

    // Report tab section component Single Item Carousel Clicked analytics
    fun reportTabSingleItemCarouselComponentClicked(
        singleItemCarouselComponentModel: SingleItemCarouselComponentModel,
        list: List<Breadcrumb>?
    ) {
        // Also uses the tab ad set ad component type, here with the single-item carousel model.
        analyticsEventProvider.processAnalyticsInfo(
            singleItemCarouselComponentModel,
            SDUIComponentTypeEnum.TabAdSetAdComponent
        )?.let { analytics ->
            getCategoryMap(list, categoryMap)?.let { categoryMap ->
                categoryLandingAnalytics.reportTabSectionSingleItemCarouselComponentClick(
                    analytics,
                    categoryMap
                )
            }
        }
    }

    // Report tab section component Sponsored and commerce card
    fun reportTabSectionSponsoredCommerceProductCardClickEvent(
        productCardComponentModel: ProductCardComponentModel,
        list: List<Breadcrumb>?
    ) {
        // Uses the tab section's sponsored and commerce display type, distinct from the
        // section-level one used by reportOnSponsoredCommerceDisplayItemClickAnalytics.
        analyticsEventProvider.processAnalyticsInfo(
            productCardComponentModel,
            SDUIComponentTypeEnum.TabProductSponseredAndCommerceDisplay
        )?.let { analytics ->
            getCategoryMap(list, categoryMap)?.let { categoryMap ->
                categoryLandingAnalytics.reportTabSectionSponsoredAndCommerceDisplayClick(
                    analytics,
                    categoryMap
                )
            }
        }
    }

    // Report CLP Text Builder links on  TextBuilder Card
    fun reportTextBuilderLinkClicked(
        hyperlinkText: String,
        textBuilderComponentModel: TextBuilderComponentModel
    ) {
        // Written before the model is processed, so that processing sees this click's link text;
        // the value remains set on the model afterwards.
        textBuilderComponentModel.latestClickedHyperlink = hyperlinkText

        analyticsEventProvider.processAnalyticsInfo(
            textBuilderComponentModel
        )?.let { analytics ->
            currentSearchItemsContainerComponent?.let { searchResultComponentModel ->
                val category = searchResultComponentModel.fusionModel?.breadcrumb
                // With a container but no resolved map, nothing is sent; only a missing container
                // leads to the fallback below.
                getCategoryMap(category, categoryMap)?.let { categoryMap ->
                    categoryLandingAnalytics.textBuilderLinkClicked(
                        analytics,
                        categoryMap,
                        facetNames
                    )
                }
            } ?: run {
                // With no page load yet, the event is still sent, with an empty map and an empty
                // facet list.
                categoryLandingAnalytics.textBuilderLinkClicked(
                    analytics,
                    emptyMap(),
                    emptyList()
                )
            }

        }
    }

    // Report CLP Text Builder links on  TextSection Card
    fun reportTextSectionLinkClicked(
        textSectionComponentModel: TextSectionComponentModel
    ) {
        // Only the analytics info is needed; no map or facet names are attached.
        analyticsEventProvider.processAnalyticsInfo(
            textSectionComponentModel
        )?.let { analytics ->
            categoryLandingAnalytics.textSectionLinkClicked(analytics)
        }
    }

    // Report tiered Offer card click Analytics
    fun reportTieredOfferCardClickAnalyticsEvent(sdUiComponentType: SdUiComponentType) {
        // Sent only when the provider returns analytics info, and with no category map.
        val analytics = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType, SDUIComponentTypeEnum.TieredOfferCardComponentType
        )
        analytics?.let {
            categoryLandingAnalytics.reportTieredOfferCardItemClick(it)
        }
    }


    // Update property values
    fun updateCategoryMap(categoryMap: Map<String, String>) {
        // Replaces the fallback map; a page load already in progress keeps the map it captured at
        // call time.
        this.categoryMap = categoryMap
    }

    companion object {
        const val RESPONSE_FSACHD = "responseFsaChdType"
    }
}
