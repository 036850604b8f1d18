package com.eldalix.app.nativesearch.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.di.IoDispatcher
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
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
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
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NativeSearchViewModel @Inject constructor(
    private val store: Store<GlobalAppState>,
    private val nativeSearchUseCase: NativeSearchUseCase,
    private val nativeSearchAnalytics: NativeSearchAnalytics,
    private val nativeSearchAnalyticsEventProvider: NativeSearchAnalyticsEventProvider,
    private val sortItemProvider: SortItemProvider,
    private val dataStorePref: DataStorePref,
    private val dataStorePrefManager: DataStorePrefManager,
    private val logger: Logger,
    private val searchConfigProvider: SearchConfigProvider,
    private val maxHeightRowUtil: MaxHeightRowUtil,
    private val stringResourceProvider: StringResourceProvider,
    private var searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val localeUtil: LocaleUtil,
    private val cookieUtil: CookieUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val featureFlag: FeatureFlag,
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
     * This starts as NotReported so the page load event can be told apart from one already sent.
     */
    private var pageLoadAnalyticsReportState: MutableState<PageLoadAnalyticsReportState> =
        mutableStateOf(PageLoadAnalyticsReportState.NotReported)
    private var nahNae = "?NATAPP=SEARCH&NAE="
    private var nahNaeAnd = "&NAE="
    private var responseHeaderName = ""

    /**
     * This is read from the cookie state when the view model is constructed.
     */
    var isPersonalizedAdvertisingOn = cookieUtil.isPersonalizedAdvertisingOn()
        private set

    var criteoFilterDelimiter: String? = null
        private set
    private var criteoFilterParameters: CriteoFilterParameters? = null
    private val searchTerm = mutableStateOf("")
    private val categoryTitle = mutableStateOf("")
    private var _breadCrumbName = MutableStateFlow("")
    private val filterCategoryName = mutableStateOf<String?>(null)
    private var criteoCategoryFilterTerm = ""
    private val isCrossLinkEnabled = mutableStateOf(false)
    val loggedInFlow: StateFlow<Boolean> = nativeSearchUseCase.loggedInFlow.asStateFlow()
    private val filterComponentModelState = mutableStateOf<FilterComponentModel?>(null)
    val performanceStateEventFlow = nativeSearchUseCase.performanceStateEventFlow
    private val _searchScreenFlow = nativeSearchUseCase.searchScreenComponentModelFlow
    private val searchFilterComponentModelFlow = nativeSearchUseCase.filterComponentModelFlow
    private val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent> =
        MutableStateFlow(DefaultOnClickNetworkEvent)
    private var stringsMap: SnapshotStateMap<String, String> = mutableStateMapOf()
    private var ListStateIndex = mutableStateOf(0)
    private var ListStateOffset = mutableStateOf(0)
    private lateinit var sortComponentModelState: MutableState<SortComponentModel>

    // Blocks item analytics for FSA/CHD items that are not exceptions; otherwise falls back to defaultValue.
    private suspend fun canBlockItemAnalytics(defaultValue: Boolean): Boolean =
        when {
            getPrefIsFsaChdItem() == "1" &&
                getPrefIsFsaChdException() != "1" -> true
            else -> defaultValue
        }

    init {
        handleNetworkEvents()
        // Login observation is tied to viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            nativeSearchUseCase.observeLoginState()
        }
        // The Criteo settings are read from config and handed to the use case before any search
        // request runs from this model.
        criteoFilterDelimiter = searchConfigProvider.criteoFilterDelimiter
        criteoFilterParameters = searchConfigProvider.criteoFilterParamenters
        nativeSearchUseCase.setCriteoFilterParameters(criteoFilterParameters)
        fetchLocalizedStrings()
        // This runs after fetchLocalizedStrings because the view model itself is passed as the
        // LocalizedStringProvider. sortComponentModelState is lateinit, so it has to be assigned
        // here before anything reads it.
        sortComponentModelState = mutableStateOf(getSortComponentModel(sortItemProvider.getSortItems(this)))
    }

    /**
     * Builds the analytics label for selected filters. Groups with no selected item are dropped,
     * and the rest are joined with ", ", so an empty list yields an empty string.
     */
    private fun extractSelectedFilters(filterGroups: List<FilterGroupComponentModel>): String =
        filterGroups
            .mapNotNull { filterGroup ->
                val prefix = if (filterGroup.groupLabel.isNullOrEmpty()) "" else "${filterGroup.groupLabel} |"
                val selectedFilters = filterGroup.filterItemComponentModel
                    ?.filter { it.isSelected == true }
                    ?.takeIf { it.isNotEmpty() }

                selectedFilters?.joinToString(", ") { filter ->
                    // Price keys look like "[min TO max]" and are shown as "$min - $max"
                    val label = if (filterGroup.groupLabel == "Price") {
                        val key = filter.filterItemKey
                        // A Price key without "TO" keeps the plain label. Otherwise "[10 TO 50]"
                        // becomes "$10 - $50".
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
     * Strips every slash and the ".html" suffix, so "/tv.html" gives "Shop By Category | tv
     * results".
     */
    private fun formatCategoryName(categoryName: String): String =
        "Shop By Category | ${categoryName
            .replace("/", "")
            .replace(".html", "")} results"

    /**
     * Formats with two decimals in the default locale, then drops a zero fraction under either
     * decimal separator, so 12.0 gives "12" and 12.5 gives "12.50". A null price gives an empty
     * string.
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

    private fun getDomainUrl(): String {
        // Matches whole language tags, so only "en-CA" and "fr-CA" get the Canadian domain. Any
        // other locale, including plain "fr", falls through to the default.
        if (getCurrentLocale().toLanguageTag() == Locale.CANADA.toLanguageTag() ||
            getCurrentLocale().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()
        ) {
            return "https://www.store-ca.example/"
        }
        return "https://www.store.example/"
    }
}
