package com.eldalix.app.productlisting.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.productlisting.analytics.ProductListingAnalytics
import com.eldalix.app.productlisting.analytics.ProductListingAnalyticsEventProvider
import com.eldalix.app.productlisting.data.LocalizedStringProvider
import com.eldalix.app.productlisting.data.config.SearchConfigProvider
import com.eldalix.app.productlisting.domain.ProductListingUseCase
import com.eldalix.app.productlisting.presentation.ProductListingUIClickHandler
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.topbar.presentation.utils.SearchSourceCaptured
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.StringResourceProvider

import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ProductListingViewModel @Inject constructor(
    val store: Store<GlobalAppState>,
    val productListingUseCase: ProductListingUseCase,
    val productListingAnalytics: ProductListingAnalytics,
    val productListingAnalyticsEventProvider: ProductListingAnalyticsEventProvider,
    val dataStorePrefManager: DataStorePrefManager,
    private val searchConfigProvider: SearchConfigProvider,
    val stringResourceProvider: StringResourceProvider,
    var searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private var grsConfigProvider: GrsConfigProvider,
    val localeUtil: LocaleUtil,
    val cookieUtil: CookieUtil,
    val featureFlag: FeatureFlag
) : ViewModel(),
    ProductListingUIClickHandler, FeatureFlagHandler, LocalizedStringProvider {

    lateinit var isAnalyticsReportedForPageLoad: MutableState<Boolean>

    var isPersonalizedAdvertisingOn = false

    var isPageLoadAnalyticsReported = false
        private set

    val searchProvider: String
        get() = featureFlag.getSearchProvider()

    var searchPerformedReported: Boolean = false

    fun isGrsFlagOn(): Boolean {
        return featureFlag.isGRSEnabled()
    }

    override fun isGRSFeatureEnabled() = featureFlag.isGRSEnabled()
    fun getSignInRedirectProductDetailsUrl(url: String): String {
        val signInUrlForUs: String = "https://www.shop-us.example/"
        val signInUrlForCa: String = "https://www.shop-ca.example/"
        val signInText = "/logonForm?URL=$url"

        // Only Canada and Canadian French get the Canadian host; every other locale, including
        // plain French, gets the US host.
        return if (localeUtil.getUserLocale() == Locale.CANADA
            || localeUtil.getUserLocale() == Locale.CANADA_FRENCH
        )
            signInUrlForCa + signInText
        else
            signInUrlForUs + signInText
    }

    /**
     * The screen starts in Loading until a result is published.
     */
    internal val _searchScreenFlow = MutableStateFlow<UiState>(UiState.Loading)
    lateinit var searchFilterComponentModelFlow: MutableStateFlow<FilterUiState>

    lateinit var responseHeaderName: String
    lateinit var stringsMap: SnapshotStateMap<String, String>
    val searchTerm: MutableState<String> = mutableStateOf("")
    lateinit var tempFilterQuery: MutableState<List<String>>

    lateinit var sortComponentModelState: MutableState<SortComponentModel>

    /**
     * The keyword is appended as it is, so a null keyword gives "s?keyword=null".
     */
    fun getUrlForSearchTerm(keyword: String?): String {
        var url: String = getDomainUrl()
        url += "s?keyword=$keyword"

        return url
    }

    fun processForBundleSavings(list: List<SearchItemComponentModel>?) {

        list?.forEach {
            val attrEmpty = it.bundleAttr.isNullOrEmpty()
            // Savings are counted only when both prices are present; for example 49.99 list and
            // 39.99 per unit give 10.0. If either is missing, savings are 0.0 and no label is
            // built.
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

            // Every item is overwritten, so an item that fails any condition gets an empty string
            // even if it had a label before.
            it.bundleSavings =
                if (freightSavingsEnabled && !attrEmpty && savings > 0 && hasCartOnlyFlag)
                    // Canadian French puts the dollar sign after the amount ("10.00$"), while
                    // other locales put it before ("$10.00"). stringsMap must be initialised
                    // before this runs, and a missing key shows up as the text null.
                    if (getCurrentLocale() == Locale.CANADA_FRENCH) {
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

    fun isPersonalizedAdvertisingUpdated(): Boolean {
        // This is true when the cached value differs from the current cookie setting. It stays
        // true until isPersonalizedAdvertisingOn is updated to match.
        return isPersonalizedAdvertisingOn != cookieUtil.isPersonalizedAdvertisingOn()
    }

    fun isBlockedSearchKeyword(keyword: String?): Boolean {
        // The match is exact and ignores case, not a substring. A null list or a null keyword
        // returns false.
        grsConfigProvider.getBlockedSearchKeywordsList()?.forEach {
            if (it.equals(keyword, true)) {
                return true
            }
        }
        return false
    }

    fun reportAdComponentClickAnalyticsEvent(searchItemComponentModel: SdUiComponentType) {
        viewModelScope.launch {
            // This sets responseHeaderName. reportAPIErrorSearchPageLoadAnalytics reads it, and it
            // throws if nothing has set it yet.
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            productListingAnalytics.adComponentBannerClicked(
                searchEvent = productListingAnalyticsEventProvider.processAnalyticsInfo(
                    searchEventModel = searchItemComponentModel,
                    sdUIComponentTypeEnum = SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType,
                    resourceProvider = stringResourceProvider
                ),
                responseHeaderType = responseHeaderName
            )
        }
    }
    fun reportAdSetCategoryClickAnalytics(data: SdUiComponentType) {

        viewModelScope.launch {
            //skip analytics call for FSA/CHD item & disable third party tracking flag
            if (getPrefIsFsaChdItem() != "1") { //not fsa item

                // Only AdSetCategoryItemComponentModel may be passed here; any other type throws
                // ClassCastException inside the launched coroutine.
                val item = data as AdSetCategoryItemComponentModel
                val disableAdobeAnalytics = item.privacyToggle?.disableThirdPartyTracking

                //third party flag true or missing then no analytics call
                if (disableAdobeAnalytics == false) {
                    //analytics call
                    productListingAnalytics.adSetCategoryClick(
                        searchEvent = productListingAnalyticsEventProvider.processAnalyticsInfo(
                            searchEventModel = data,
                            sdUIComponentTypeEnum = SDUIComponentTypeEnum.AdSetCategoryItemAnalyticsEventType,
                            resourceProvider = stringResourceProvider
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
        // Both card types send the same BulletDetailCard event, and any other type is ignored.
        // Unlike the other reports, this runs on the caller's thread.
        if (data is BulletDetailCardComponentModel) {
            //skip analytics call when third party tracking is disabled
                val disableAdobeAnalytics = data.privacyToggle?.disableThirdPartyTracking
            if (disableAdobeAnalytics == false) {
                productListingAnalytics.nativeSearchBulletDetailCardClick(
                    searchEvent = productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchEventModel = data,
                        sdUIComponentTypeEnum = SDUIComponentTypeEnum.BulletDetailCard,
                        resourceProvider = stringResourceProvider
                    )
                )
            }
        }else {
            if (data is BulletDetailCardButtonComponentModel) {
                //skip analytics call when third party tracking is disabled
                val disableAdobeAnalytics = data.privacyToggle?.disableThirdPartyTracking
                if (disableAdobeAnalytics == false) {
                    productListingAnalytics.nativeSearchBulletDetailCardClick(
                        searchEvent = productListingAnalyticsEventProvider.processAnalyticsInfo(
                            searchEventModel = data,
                            sdUIComponentTypeEnum = SDUIComponentTypeEnum.BulletDetailCard,
                            resourceProvider = stringResourceProvider
                        )
                    )
                }
            }
        }
    }

    override fun isProductCarouselAddToCartEnabled() = featureFlag.isProductCarouselAddToCartEnabled()
    override fun isProductCarouselSaveToListEnabled() = featureFlag.isProductCarouselSaveToListEnabled()

    override fun onCleared() {
        super.onCleared()
        // The login observer is removed here so the use case does not keep reporting to a cleared
        // ViewModel.
        productListingUseCase.removeLoginObserver()
    }

    fun isCategoryButtonSetEnabled(): Boolean =
        featureFlag.isCategoryButtonSetEnabled()

    fun reportAPIErrorSearchPageLoadAnalytics(
        searchTerm: String,
        searchSourceType: String
    ) {

        // For example, source "abc" gives "typedahead:abc" and an empty source gives "typed".
        var actionType = when (searchSourceType.length > 0) {
            true -> "typedahead:$searchSourceType"
            else -> "typed"
        }

        // The captured source is cleared before reporting, so a later search does not reuse this
        // one.
        SearchSourceCaptured.setSearchSource(captured = "")

        // An empty term reports nothing and leaves the page-load flag as it is.
        if (searchTerm.isNotEmpty()) {
            productListingAnalytics.nativeSearchPageZeroSearchResults(
                responseHeaderType = responseHeaderName,
                searchTerm = searchTerm,
                searchProvider = searchProvider,
                solrErrorCode = "",
                solrErrorDesc = "",
                responseTime = "",
                numFound = "",
                typoSuggestedTerm = "",
                isPageLoad = isAnalyticsReportedForPageLoad.value.not(),
                actionType = actionType
            )

            isAnalyticsReportedForPageLoad.value = true
        }
    }
}
