package com.eldalix.app.lucidworks.util

import android.net.Uri
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.lucidworks.data.NavigationLWConstants
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
import com.eldalix.app.ui.util.RequestQueryUtil
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The navigation API's address is the app config's navigation URL: its scheme and host give the
 * base URL and its path the request path.
 */
@Singleton
class NavigationLWUtilImpl @Inject constructor(
    private val appConfigRemoteConfigProvider: AppConfigRemoteConfigProvider,
    private val requestQueryUtil: RequestQueryUtil,
    private val localeUtil: LocaleUtil,
    private val featureFlag: FeatureFlag,
) : NavigationLWUtil {

    private var categoryUrl: String = ""
    private var filterQuery: String? = null
    private var sortQuery: String? = null
    private var pageNumber = INITIAL_PAGE_NUMBER

    override val path: String
        get() = Uri.parse(appConfigRemoteConfigProvider.navigationUrl).path.orEmpty()

    override val currentOffset: Int
        get() = (pageNumber - 1) * NavigationLWConstants.VALUE_MAX_VALUE

    override val currentPageNumber: Int
        get() = pageNumber

    override fun getBaseUrl(environment: NavigationLWUtil.Environment): String {
        val url = appConfigRemoteConfigProvider.navigationUrl
        val uri = Uri.parse(url)
        return if (uri.scheme.isNullOrEmpty() || uri.authority.isNullOrEmpty()) url else "${uri.scheme}://${uri.authority}"
    }

    override fun getAuthorization(environment: NavigationLWUtil.Environment): String =
        appConfigRemoteConfigProvider.authorization

    override suspend fun getNavigationParams(): String = buildParams(filterQuery)

    override suspend fun getNavigationFilterResultParams(filterQuery: String?): String {
        pageNumber = INITIAL_PAGE_NUMBER
        this.filterQuery = filterQuery
        return buildParams(filterQuery)
    }

    override fun updateNavigationParams(query: String, filterQuery: String?, sortQuery: String?, reset: Boolean) {
        categoryUrl = query
        this.filterQuery = filterQuery
        this.sortQuery = sortQuery
        if (reset) pageNumber = INITIAL_PAGE_NUMBER
    }

    override fun updateNavigationParamsForLoadMore(query: String) {
        if (query != categoryUrl) {
            categoryUrl = query
            pageNumber = INITIAL_PAGE_NUMBER
        }
        pageNumber++
    }

    override fun resetCurrentNavigationParams() {
        categoryUrl = ""
        filterQuery = null
        sortQuery = null
        pageNumber = INITIAL_PAGE_NUMBER
    }

    private suspend fun buildParams(filter: String?): String {
        val params = StringBuilder(NavigationLWConstants.PARAM_QUESTION)
            .append(NavigationLWConstants.TAG_URL).append(NavigationLWConstants.PARAM_KEY_VALUE_SEPARATOR).append(encode(categoryUrl))
        params.appendParam(NavigationLWConstants.TAG_LOCATION, localeUtil.userLocale.toLanguageTag())
        params.appendParam(NavigationLWConstants.TAG_START_INDEX, currentOffset.toString())
        params.appendParam(NavigationLWConstants.TAG_ROW_COUNT, NavigationLWConstants.VALUE_MAX_VALUE.toString())
        params.appendParam(NavigationLWConstants.TAG_EXPAND, NavigationLWConstants.VALUE_FALSE)
        // Filter parts are already encoded and each starts with "&fq=".
        if (!filter.isNullOrEmpty()) {
            params.append(if (filter.startsWith(NavigationLWConstants.PARAM_SEPARATOR)) filter else "&${NavigationLWConstants.TAG_FILTER}=$filter")
        }
        sortQuery?.takeIf { it.isNotBlank() }?.let { params.appendParam(NavigationLWConstants.TAG_SORT, encode(it)) }
        val warehouse = requestQueryUtil.getWarehouseNumber().orEmpty()
        val locations = requestQueryUtil.getDistributionCentersListWithWarehouseNumber(warehouse.ifEmpty { null }).orEmpty()
        params.appendParam(NavigationLWConstants.TAG_LOC, encode(locations.joinToString(NavigationLWConstants.ADD_VALUE_SEPARATOR).ifEmpty { "*" }))
        if (warehouse.isNotEmpty()) params.appendParam(NavigationLWConstants.TAG_WHLOC, encode(warehouse))
        val pickup = requestQueryUtil.getDistributionCentersPickup().orEmpty()
        if (pickup.isNotEmpty()) params.append(NavigationLWConstants.MDO_PARAMS).append(encode(pickup))
        if (featureFlag.isZipInFlagOn()) {
            params.append(NavigationLWConstants.USER_LOCATION).append(encode(requestQueryUtil.getUserStateLocation().orEmpty()))
            params.append(NavigationLWConstants.USER_POSTAL).append(encode(requestQueryUtil.getZipcode().orEmpty()))
        }
        params.append(NavigationLWConstants.CHILD_HEADER).append(appConfigRemoteConfigProvider.chdHeader)
        return params.toString()
    }

    private fun StringBuilder.appendParam(key: String, value: String) {
        append(NavigationLWConstants.PARAM_SEPARATOR).append(key).append(NavigationLWConstants.PARAM_KEY_VALUE_SEPARATOR).append(value)
    }

    private fun encode(value: String): String = URLEncoder.encode(value, "utf-8")

    companion object {
        const val INITIAL_PAGE_NUMBER = 1
    }
}
