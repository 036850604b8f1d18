/*
 * Builds analytics key/value maps for the native category landing screen. The two breadcrumb
 * methods put page name, type and crumb entries in a map built from a breadcrumb or category list.
 * They then merge in extra data taken from the full navigation search API string that the use case
 * returns. That string is parsed as a query string, and its url, q, fq and sort parameters are put
 * together into one "full url" value, with fq entries reformatted as refine terms. getFacetName
 * separately collects the labels of selected filters, leaving out those on a disabled list.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.featurehelper.nativecategorylanding.analytics.AnalyticsHelper
import com.eldalix.app.nativecategorylanding.domain.usecase.NativeCategoryLandingUseCase
import com.eldalix.app.nativecategorylanding.util.NativeCategoryLandingHelperUtilImpl
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.ui.search.model.Breadcrumb
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking

@Singleton
class NativeCategoryLandingAnalyticsHelperImpl @Inject constructor(
    private val nativeCategoryLandingUseCase: NativeCategoryLandingUseCase,
    private val nativeCategoryLandingHelperUtilImpl: NativeCategoryLandingHelperUtilImpl,
) : AnalyticsHelper {
    val SHOP = "Shop"
    val CATEGORY = "Category"
    val PIPE = " | "

    val KEY_PAGE_NAME = "pageName"
    val KEY_PAGE_TYPE = "pageType"
    val KEY_PAGE_CRUMBS = "pageCrumbs"
    val KEY_PAGE_CRUMBS_TOP = "pageCrumbsTop"

    val FULL_URL = "full url"
    val SEARCH_KEYWORD = "keyword"
    /**
     * Returns each decoded key with all its values in order, so "fq=a&fq=b" gives fq to [a, b];
     * empty input gives an empty map.
     */
    private fun extractQueryParams(input: String): Map<String, List<String>> {
        val result = mutableMapOf<String, MutableList<String>>()

        if (input.isEmpty()) {
            return result
        } else {
            // Construct full URL
            val urlString = if (input.startsWith("http://") || input.startsWith("https://")) {
                input
            } else if (input.startsWith("?")) {
                "https://www.shop.example$input"
            } else {
                "https://www.shop.example?$input"
            }
            try {
                // Parse the URL object
                val url = URL(urlString)

                // Extract query string
                val query = url.query ?: return emptyMap()

                // Parse query string; parameters without a key are skipped
                query.split("&").forEach { param ->
                    val index = param.indexOf('=')
                    // Requiring index > 0 skips parameters with no '=' and ones with an empty key
                    // such as "=x".
                    if (index > 0) {
                        val decodedKey = URLDecoder.decode(param.substring(0, index), "UTF-8")
                        val decodedValue = URLDecoder.decode(param.substring(index + 1), "UTF-8")

                        result.computeIfAbsent(decodedKey) { mutableListOf() }.add(decodedValue)
                    }
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }

            return result
        }
    }

    private fun formatRefineList(list: List<String>): String {
        // For the single entry brand:("A" OR "B") this yields "|| brand-A || brand-B"; each
        // further entry is joined after another " || ".
        return list.map { processEntry(it) }.joinToString(" || ", prefix = "|| ")
    }

    /**
     * Takes the text after the first '}' (or the whole string if there is none) and splits it at
     * the first ':' into key and value; input without ':' makes splitValues[1] throw.
     */
    private fun processEntry(it: String): String {
        var key = ""
        var values = it.substringAfter("}").trim()
        var splitValues = values.split(":", limit = 2)
        key = splitValues[0]
        values = splitValues[1]

        if (values.contains(" TO ")) {

            // Drops the first and last characters whatever they are, so price:[10 TO 50] becomes
            // "price-10+to+50".
            values = values.substring(1, values.length - 1)
            val formattedvalues = values.replace(" TO ", "+to+")
            return "$key-$formattedvalues"
        } else {
            // Strips one pair of surrounding parentheses and all quotes, then prefixes each OR
            // term with the key, e.g. "brand-A || brand-B".
            values =
                values.removeSurrounding("(", ")").replace("\"", "").split(" OR ").joinToString(" || ") { "$key-${it.trim()}" }
        }



        return values

    }

    /**
     * Blocks the calling thread until the use case returns. A null API string is parsed as empty,
     * leaving only "full url" mapped to "".
     */
    private fun getAdditionalData(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        val fullNavigationSearchApi = runBlocking {
            nativeCategoryLandingUseCase.getFullNavigationSearchApi()
        }

        val url = extractQueryParams(fullNavigationSearchApi ?: "")
        val fullUrl = StringBuilder()
        // The url value comes first, and only the first value of url, q and sort is used, so
        // "q=shoes&sort=price" gives "&keyword=shoes&sort=price" and searchterm "shoes".
        url["url"]?.let { fullUrl.append(it[0]) }

        url["q"]?.let {
            /**
             * this is a search term
             */
            if (it.isNotEmpty()) {
                map.put("searchterm", it[0])
                fullUrl.append("&${SEARCH_KEYWORD}=${it[0]}")
            }
        }
        url["fq"]?.let {
            if (it.isNotEmpty()) {
                fullUrl.append("&refine=${formatRefineList(it)}")
            }
        }
        url["sort"]?.let {
            if (it.isNotEmpty()) {
                fullUrl.append("&sort=${it[0]}")
            }
        }
        map[FULL_URL] = fullUrl.toString()

        return map
    }

    override fun getFacetName(headings: List<FilterGroupComponentModel>?): List<String> {
        val facetsToRemove = mutableListOf<String>()
        var unWantedFilters =
            nativeCategoryLandingHelperUtilImpl.analyticsDisabledFilters
        // The two default labels apply only when the util's list is empty.
        if (unWantedFilters.isEmpty()) {
            unWantedFilters = unWantedFilters.toMutableList().apply {
                add("Show Out of Stock Items")
                add("Delivery")
            }
        }
        // A filter is excluded when any disabled entry contains its label as a substring, so a
        // short label inside a longer entry is excluded too. Null headings give an empty list.
        headings?.map { group ->
            val filterItems = group.filterItemComponentModel?.filter { item ->
                item.isSelected && !unWantedFilters.any { unwanted ->
                    unwanted.contains(
                        item.label.toString(),
                    )
                }
            }?.map { it.label }
            // Labels are kept only for groups with a non-null groupLabel, and null labels are
            // dropped.
            if (group.groupLabel != null) {
                filterItems?.forEach {
                    if (it != null) {
                        facetsToRemove.add(it)
                    }
                }
            }
        }
        return facetsToRemove
    }

    /**
     * Crumbs Home, Shoes give pageName "Category | Shoes", pageCrumbs "Home | Shoes" and
     * pageCrumbsTop "Home". An empty list returns at once without calling the use case.
     */
    override fun getSearchAnalyticsBreadcrumb(breadcrumbs: List<Breadcrumb>): Map<String, String> {
        if (breadcrumbs.isNotEmpty()) {
            val fullShopPageName = breadcrumbs.joinToString(PIPE) { it.name }
            val currentPage = breadcrumbs.last()
            val currentPageTop = breadcrumbs.first()
            val map = mutableMapOf<String, String>()
            map.put(KEY_PAGE_NAME, CATEGORY + PIPE + currentPage.name)
            map.put(KEY_PAGE_TYPE, CATEGORY)
            map.put(KEY_PAGE_CRUMBS, fullShopPageName)
            map.put(KEY_PAGE_CRUMBS_TOP, currentPageTop.name)
            // Added last, so these keys would overwrite the page keys on a clash.
            map.putAll(getAdditionalData())

            return map
        }
        return emptyMap()
    }

    /**
     * Builds the same four page entries from plain category names, with pageType also "Category".
     */
    override fun getShopAnalyticsBreadcrumb(categories: List<String>): Map<String, String> {
        if (categories.isNotEmpty()) {
            val fullShopPageName = categories.joinToString(PIPE)
            val currentPage = categories[categories.size - 1]
            val currentPageTop = categories[0]
            val map = mutableMapOf<String, String>()
            map.put(KEY_PAGE_NAME, CATEGORY + PIPE + currentPage)
            map.put(KEY_PAGE_TYPE, CATEGORY)
            map.put(KEY_PAGE_CRUMBS, fullShopPageName)
            map.put(KEY_PAGE_CRUMBS_TOP, currentPageTop)
            map.putAll(getAdditionalData())
            return map
        }
        return emptyMap()
    }
}
