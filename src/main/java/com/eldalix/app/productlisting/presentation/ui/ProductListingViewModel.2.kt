package com.eldalix.app.productlisting.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresearch.domain.usecase.FilterUseCase
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.productlisting.R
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
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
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

import java.net.URLDecoder
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProductListingViewModel @Inject constructor(
  private val store: Store<GlobalAppState>,
  val productListingUseCase: ProductListingUseCase,
  val productListingAnalytics: ProductListingAnalytics,
  val productListingAnalyticsEventProvider: ProductListingAnalyticsEventProvider,
  private val sortItemProvider: SortItemProvider,
  val dataStorePrefManager: DataStorePrefManager,
  private val logger: Logger,
  private val searchConfigProvider: SearchConfigProvider,
  val stringResourceProvider: StringResourceProvider,
  private var searchRemoteConfigProvider: SearchRemoteConfigProvider,
  private var grsConfigProvider: GrsConfigProvider,
  private val localeUtil: LocaleUtil,
  private val cookieUtil: CookieUtil,
  @IoDispatcher val ioDispatcher: CoroutineDispatcher,
  val featureFlag: FeatureFlag,
  private val remoteStrings: RemoteStrings,
  private val homeConfigProvider: HomeRemoteConfigProvider,
  private val filterUseCase: FilterUseCase,
  private val analyticsDataHelper: AnalyticsDataHelper,
  private val grsBaseUrlInterface: GrsBaseUrlInterface,
  private val blankUtil: BlankUtil,
) : ViewModel(), ProductListingUIClickHandler, FeatureFlagHandler, LocalizedStringProvider {

  private var isAnalyticsReportedForPageLoad = mutableStateOf(false)
  private var nahNae: String = "?NATAPP=SEARCH&NAE="
  private var nahNaeAnd: String = "&NAE="
  var responseHeaderName: String = ""

  //Criteo
  private var isPersonalizedAdvertisingOn: Boolean = cookieUtil.isPersonalizedAdvertisingOn
  val searchTerm = mutableStateOf("")
  var criteoCategoryFilterTerm = ""

  val isCrossLinkEnabled = mutableStateOf(false)


  private val loggedInFlow = productListingUseCase.loggedInFlow.asStateFlow()

  /**
   * State variable to hold the FilterComponentModel for the PLP screen.
   */
  val filterComponentModelState: MutableState<FilterComponentModel?> = mutableStateOf(null)

  val performanceStateEventFlow = productListingUseCase.performanceStateEventFlow

  private val _searchScreenFlow = productListingUseCase.searchScreenComponentModelFlow

  /**
   * Flow holding the filter UI state for the search screen.
   */
  val searchFilterComponentModelFlow = productListingUseCase.filterComponentModelFlow

  val onClickNetworkEventState = MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent)

  var stringsMap = mutableStateMapOf<String, String>()

  var tempFilterQuery = mutableStateOf(emptyList<String>())
    private set
  private var attributionToken = ""

  private var experienceIds = ""
  private var analyticsFilter = ""
  private var analyticsSortBy = ""
  /**
   * Both English and French Canadian locales map to the Canadian entity. Every other locale maps
   * to the US entity.
   */
  var entity = if (localeUtil.userLocale == Locale.CANADA || localeUtil.userLocale == Locale.CANADA_FRENCH)
    "costco-b2c-canada"
  else
    "costco-b2c-us"

  var ListStateIndex = mutableStateOf(0)
  var ListStateOffset = mutableStateOf(0)

  var selectedSortOption = stringResourceProvider.getString(R.string.sort_best_match)

  private var _breadCrumbName = MutableStateFlow("")

  private var criteoFilterDelimiter: String? = null
  private var criteoFilterParameters: CriteoFilterParameters? = null

  /**
   * State variable to manage the sorting component model.
   */
  private var sortComponentModelState: MutableState<SortComponentModel>


  /**
   * Criteo parameters are read before they are handed to the use case. The sort state has no
   * initializer, so it must be assigned here before use.
   */
  init {
    handleNetworkEvents()
    viewModelScope.launch {
      productListingUseCase.observeLoginState()
    }

    criteoFilterDelimiter = searchConfigProvider.criteoFilterDelimiter
    criteoFilterParameters = searchConfigProvider.getCriteoFilterParamenters()
    productListingUseCase.criteoFilterParameters = criteoFilterParameters
    fetchLocalizedStrings()
    sortComponentModelState =
            mutableStateOf(getSortComponentModel(sortItemProvider.getSortItems(sortItemClick = this)))
  }


  /**
   * Returns null when no query string is given. Each "&fq="-separated segment becomes one filter
   * group. Segments that don't parse yield an empty key or value rather than failing.
   */
  private fun buildFilterComponentFromCrossLink(queryParams: String?): FilterComponentModel? {
    if (queryParams == null) return null
    // Decoding first lets the "&fq=" split and the bracket searches below see literal characters.
    val filterDecoded = URLDecoder.decode(queryParams, "utf-8")
    // Empty pieces, such as the one before a leading "&fq=", are dropped so they don't become
    // blank groups.
    val filterSplits = filterDecoded.split("&fq=").filter { it.isNotEmpty() }
    val filterGroupList = filterSplits.map { filterSplit ->
      val keyStart = filterSplit.indexOf("=") + 1
      val keyEnd = filterSplit.indexOf("}")
      val key = if (keyStart > 0 && keyEnd > keyStart && keyEnd <= filterSplit.length)
        filterSplit.substring(keyStart, keyEnd) else ""

      // The value is the text inside the first "(" and ")". In the example above it is "\"A\" OR
      // \"B\"".
      val valueStart = filterSplit.indexOf("(") + 1
      val valueEnd = filterSplit.indexOf(")")
      val value = if (valueStart > 0 && valueEnd > valueStart && valueEnd <= filterSplit.length)
        filterSplit.substring(valueStart, valueEnd) else ""
      val filterItemList = mutableListOf<String>()
      // Values holding "OR" are split into several items, each trimmed of surrounding spaces.
      if (value.contains("OR"))
        filterItemList.addAll(value.split("OR").map { it.trim() })
      else
        filterItemList.add(value)

      val filterItemList2 = filterItemList.map { itemReceived ->
        val itemFormatted = itemReceived.trim('"')
        FilterItemComponentModel(
          label = itemFormatted,
          isMultiSelectType = key != "item_location_availability",
          key = itemReceived,
        )
      }

      FilterGroupComponentModel(name = key, itemsList = filterItemList2)
    }
    return FilterComponentModel(filterGroupList = filterGroupList)
  }


  /**
   * Appends labels joined by " > ", such as "Electronics > TV", and stops descending at the first
   * selected item.
   */
  private fun buildHierarchyUntilSelected(model: FilterItemComponentModel, builder: StringBuilder) {
    // The separator is skipped for the first label and for empty labels.
    if (builder.isNotEmpty() && !model.label.isNullOrEmpty()) {
      builder.append(" > ")
    }
    builder.append(model.label)
    if (!model.isSelected) {
      model.subCategoryList?.forEach {
        // Recursion continues only while this model's label is still the last text in the builder.
        // A child that has already appended stops its siblings from being added.
        if (!model.label.isNullOrEmpty() && builder.endsWith(model.label!!)) {
          buildHierarchyUntilSelected(it, builder)
        }
      }
    }
  }

  /**
   * Returns true when the "FsaChd" item flag is "1" and the exception flag is not "1". Otherwise
   * the caller's value is passed through unchanged.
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

}
