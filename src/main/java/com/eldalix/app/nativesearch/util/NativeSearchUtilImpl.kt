package com.eldalix.app.nativesearch.util

import android.net.Uri
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.nativesearch.data.NativeSearchConstants
import com.eldalix.app.nativesearch.data.config.SearchConfigProvider
import com.eldalix.app.nativesearch.data.model.ConfigSearchUrlItem
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
import com.eldalix.app.ui.util.RequestQueryUtil
import java.net.URLEncoder
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * Holds the current native search (keyword or category URL, filter, sort and page) and builds the
 * search API's base URL, path, headers and query string from the app config settings.
 *
 * The search and category URLs come from the app config ([AppConfigRemoteConfigProvider.getUrl] and
 * [AppConfigRemoteConfigProvider.getNavigationUrl]); their scheme and host give the base URL and their
 * path the request path.
 */
@Singleton
class NativeSearchUtilImpl @Inject constructor(
    private val searchConfigProvider: SearchConfigProvider,
    private val appConfigRemoteConfigProvider: AppConfigRemoteConfigProvider,
    private val requestQueryUtil: RequestQueryUtil,
    private val localeUtil: LocaleUtil,
    private val json: Json,
    private val featureFlag: FeatureFlag,
    private val dataStorePrefManager: DataStorePrefManager,
) : NativeSearchUtil {

    private var currentSearchString: String? = null
    private var filterQuery: String? = null
    private var sortQuery: String? = null
    private var currentCategoryUrl: String? = null
    private var categoryHierarchy: String? = null
    private var pageNumber: Int = INITIAL_PAGE_NUMBER

    override val searchString: String?
        get() = currentSearchString

    override val categoryUrlString: String?
        get() = currentCategoryUrl

    override val currentPageNumber: Int
        get() = pageNumber

    /**
     * Index of the first row of the current page: page 1 starts at 0, page 2 at 24.
     */
    override val currentOffset: Int
        get() = (pageNumber - 1) * NativeSearchConstants.VALUE_MAX_VALUE

    override fun getBaseUrl(environment: NativeSearchUtil.Environment): String {
        val uri = Uri.parse(appConfigRemoteConfigProvider.url)
        return if (uri.scheme.isNullOrEmpty() || uri.authority.isNullOrEmpty()) {
            appConfigRemoteConfigProvider.url
        } else {
            "${uri.scheme}://${uri.authority}"
        }
    }

    override fun getAuthorization(environment: NativeSearchUtil.Environment): String =
        appConfigRemoteConfigProvider.authorization

    /**
     * The category (navigation) API path when [isCategory] is set, else the search API path.
     */
    override fun getPath(isCategory: Boolean): String {
        val url = if (isCategory) appConfigRemoteConfigProvider.navigationUrl else appConfigRemoteConfigProvider.url
        return Uri.parse(url).path.orEmpty()
    }

    override fun getSearchConfigObject(category: String?, searchText: String): ConfigSearchUrlItem {
        val isCategory = !category.isNullOrEmpty()
        val isUS = localeUtil.currentRegionIsUSorPR()
        return ConfigSearchUrlItem(
            key = if (isCategory) NativeSearchConstants.TAG_URL else NativeSearchConstants.TAG_QUERY,
            url = getBaseUrl(NativeSearchUtil.Environment.ENV_PROD) + getPath(isCategory),
            idKey = if (isCategory) NativeSearchConstants.TAG_URL else NativeSearchConstants.TAG_QUERY,
            id = if (isCategory) category.orEmpty() else searchText,
            activeUS = isUS,
            activeCA = !isUS,
        )
    }

    override fun updateCurrentSearchParams(
        searchKey: String?,
        filterQuery: String?,
        sortQuery: String?,
        categoryUrl: String?,
        categoryHierarchy: String?,
    ) {
        currentSearchString = searchKey
        this.filterQuery = filterQuery
        this.sortQuery = sortQuery
        currentCategoryUrl = categoryUrl?.ifEmpty { null }
        this.categoryHierarchy = categoryHierarchy
        pageNumber = INITIAL_PAGE_NUMBER
    }

    override fun updateSearchParamsForLoadMore() {
        pageNumber++
    }

    override fun resetCurrentSearchParams() {
        currentSearchString = null
        filterQuery = null
        sortQuery = null
        currentCategoryUrl = null
        categoryHierarchy = null
        pageNumber = INITIAL_PAGE_NUMBER
    }

    override suspend fun getSearchResultParams(): String = buildParams(filterQuery)

    /**
     * The same query as the current search with [filterKey] in place of its filter, from the first
     * page.
     */
    override suspend fun getFilterResultParams(filterKey: String): String {
        pageNumber = INITIAL_PAGE_NUMBER
        filterQuery = filterKey
        return buildParams(filterKey)
    }

    private suspend fun buildParams(filter: String?): String {
        val params = StringBuilder(NativeSearchConstants.PARAM_QUESTION)
        val category = currentCategoryUrl
        if (category != null) {
            params.append(NativeSearchConstants.TAG_URL).append(NativeSearchConstants.PARAM_KEY_VALUE_SEPARATOR)
                .append(encode(category))
        } else {
            params.append(NativeSearchConstants.TAG_QUERY).append(NativeSearchConstants.PARAM_KEY_VALUE_SEPARATOR)
                .append(encode(currentSearchString.orEmpty()))
        }
        params.appendParam(NativeSearchConstants.TAG_LOCATION, localeTag())
        params.appendParam(NativeSearchConstants.TAG_START_INDEX, currentOffset.toString())
        params.appendParam(NativeSearchConstants.TAG_ROW_COUNT, NativeSearchConstants.VALUE_MAX_VALUE.toString())
        params.appendParam(NativeSearchConstants.TAG_EXPAND, NativeSearchConstants.VALUE_FALSE)
        if (searchConfigProvider.shouldAddQueryId()) {
            params.appendParam(NativeSearchConstants.TAG_QUERY_ID, UUID.randomUUID().toString())
        }
        // Filter parts are already encoded and each starts with "&fq=".
        if (!filter.isNullOrEmpty()) {
            params.append(if (filter.startsWith(NativeSearchConstants.PARAM_SEPARATOR)) filter else "&${NativeSearchConstants.TAG_FILTER}=$filter")
        }
        sortQuery?.takeIf { it.isNotBlank() }?.let { params.appendParam(NativeSearchConstants.TAG_SORT, encode(it)) }

        val warehouse = requestQueryUtil.getWarehouseNumber().orEmpty()
        val locations = requestQueryUtil.getDistributionCentersListWithWarehouseNumber(warehouse.ifEmpty { null }).orEmpty()
        params.appendParam(NativeSearchConstants.LOC, encode(locations.joinToString(NativeSearchConstants.ADD_VALUE_SEPARATOR).ifEmpty { "*" }))
        if (warehouse.isNotEmpty()) params.append(NativeSearchConstants.WAREHOUSE_LOCATION).append(encode(warehouse))
        val pickup = requestQueryUtil.getDistributionCentersPickup().orEmpty()
        if (pickup.isNotEmpty()) params.append(NativeSearchConstants.MDO_PARAMS).append(encode(pickup))
        if (featureFlag.isZipInFlagOn()) {
            params.append(NativeSearchConstants.USER_LOCATION).append(encode(requestQueryUtil.getUserStateLocation().orEmpty()))
            params.append(NativeSearchConstants.USER_POSTAL).append(encode(requestQueryUtil.getZipcode().orEmpty()))
        }
        params.append(NativeSearchConstants.CHILD_HEADER).append(appConfigRemoteConfigProvider.chdHeader)
        if (searchConfigProvider.isChdCategoryEnabled && category != null) {
            params.append(NativeSearchConstants.CHD_CATEGORY).append(true)
        }
        categoryHierarchy?.takeIf { it.isNotEmpty() }?.let {
            params.append(NativeSearchConstants.PAGE_CATEGORIES_PARAMS).append(encode(it))
        }
        if (!searchConfigProvider.isEcoFeeEnabled()) {
            params.append(NativeSearchConstants.LINK_FEE_BREAKOUT).append(NativeSearchConstants.VALUE_FALSE)
        }
        return params.toString()
    }

    private fun localeTag(): String {
        val locale = localeUtil.userLocale
        return if (locale.country.isNullOrEmpty()) NativeSearchConstants.VALUE_LOC_USA else locale.toLanguageTag()
    }

    private fun StringBuilder.appendParam(key: String, value: String) {
        append(NativeSearchConstants.PARAM_SEPARATOR).append(key).append(NativeSearchConstants.PARAM_KEY_VALUE_SEPARATOR)
            .append(value)
    }

    private fun encode(value: String): String = URLEncoder.encode(value, "utf-8")

    companion object {
        const val INITIAL_PAGE_NUMBER = 1
    }
}
