/*
 * Builds the key-value maps sent to analytics for category and shop landing pages, and the list of
 * selected facet labels. Both breadcrumb methods fill the page name, type and crumb keys from the
 * given list. They then merge in search data from getAdditionalData, which fetches the current
 * navigation search URL from the use case, parses its query with extractQueryParams and rebuilds
 * one full-URL string. Filter query values pass through formatRefineList and processEntry to
 * become flat key-value tokens. Output maps are LinkedHashMaps, so keys keep their insertion
 * order.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.categorylanding.domain.usecase.CategoryLandingUseCase
import com.eldalix.app.categorylanding.util.CategoryLandingHelperUtilImpl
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
class NativeCategoryLandingCategoryLandingAnalyticsHelperImpl @Inject constructor(
    private val categoryLandingUseCase: CategoryLandingUseCase,
    private val categoryLandingHelperUtilImpl: CategoryLandingHelperUtilImpl,
) : CategoryLandingAnalyticsHelper {

    /**
     * Labels and map keys shared by the breadcrumb methods; SEARCH_KEYWORD is used only inside the
     * rebuilt full-URL string, while FULL_URL is the map key that holds that string.
     */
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
     *
     * Extracts query parameters from a given URL string.
     *
     * This method parses the provided raw URL string and returns a map containing
     * the query parameters as keys and a list of their corresponding values.
     * If the provided raw URL does not include a scheme, it will be prefixed
     * with a default https host. In case of any errors during
     * URL parsing, the method gracefully handles the exceptions and returns an empty
     * or partially populated map.
     *
     * @param rawUrl The raw URL string from which query parameters should be extracted.
     * @return A map where the keys are the query parameter names and the values are
     *         lists of corresponding parameter values.
     *
     **/
    private fun extractQueryParams(rawUrl: String): Map<String, List<String>> {
        // Values accumulate per key, so a=1&a=2 yields a -> [1, 2]; on a caught parse exception,
        // whatever was collected so far is returned.
        val queryParams = mutableMapOf<String, MutableList<String>>()
        var urlString = rawUrl
        if (urlString.isEmpty()) {
            return queryParams
        }

        // Input without an http(s) scheme is treated as a bare query: "q=red" and "?q=red" both
        // become the default host followed by ?q=red, so URL.query returns q=red.
        if (!(urlString.startsWith("http://") || urlString.startsWith("https://"))) {
            urlString =
                if (urlString.startsWith("?"))
                    "https://www.retailer.example$urlString"
                else
                    "https://www.retailer.example?$urlString"
        }
        try {
            val url = URL(urlString)
            val queryString = url.query
            return if (queryString != null) {
                // Split the query string into key-value pairs
                val queryPairs = queryString.split("&")
                for (pair in queryPairs) {
                    val idx = pair.indexOf('=')
                    // idx > 0 drops pairs with no '=' and pairs with an empty key such as "=x"; a
                    // trailing '=' gives an empty value.
                    if (idx > 0) {
                        val key: String = URLDecoder.decode(pair.substring(0, idx), "UTF-8")
                        val value: String = URLDecoder.decode(
                            pair.substring(idx + 1),
                            "UTF-8"
                        )
                        queryParams.computeIfAbsent(key) { mutableListOf() }.add(value)
                    }
                }
                queryParams
            } else {
                emptyMap()
            }

        } catch (e: URISyntaxException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return queryParams
    }

    /**
     * Example: entries giving brand-A || brand-B and price-10+to+20 join to "|| brand-A || brand-B
     * || price-10+to+20"; an empty list gives "|| ".
     */
    private fun formatRefineList(list: List<String>): String {
        val refinedItems = list.map { processEntry(it) }
        return refinedItems.joinToString(prefix = "|| ", separator = " || ")
    }

    /**
     * Any prefix up to the first '}' is dropped, and the rest must contain ':' or the
     * destructuring throws. Example: {!tag=b}brand:("A" OR "B") gives brand-A || brand-B.
     */
    private fun processEntry(entry: String): String {
        val cleanEntry = entry.substringAfter("}").trim()
        val (key, value) = cleanEntry.split(":", limit = 2)

        // Handle range values (TO)
        if (value.contains(" TO ")) {
            // The brackets are cut by position whatever their kind: price:[10 TO 20] gives
            // price-10+to+20.
            val rangeValue = value.substring(1, value.length - 1) // Remove parentheses
            return "$key-${rangeValue.replace(" TO ", "+to+")}"
        }

        // Handle OR values
        val options = value.removeSurrounding("(", ")")
            .replace("\"", "")
            .split(" OR ")
            .joinToString(prefix = "", separator = " || ") {
                "$key-${it.trim()}"
            }

        return options
    }

    private fun getAdditionalData(): Map<String, String> {
        val data: MutableMap<String, String> = LinkedHashMap()
        // runBlocking holds the calling thread until the use case returns; a null URL becomes an
        // empty string, so the result then holds only an empty full url entry.
        val queryParams = extractQueryParams(runBlocking {
            categoryLandingUseCase.getFullNavigationSearchApi() ?: ""
        })
        // Example: url=/c/shoes, q=red and sort=price build "/c/shoes&keyword=red&sort=price";
        // only the first value of url, q and sort is used, while every fq value goes into refine.
        val fullUrl = StringBuilder()
        val urlList = queryParams["url"]
        val qList = queryParams["q"]
        val fqList = queryParams["fq"]
        val sortList = queryParams["sort"]
        if (urlList != null) {
            fullUrl.append(urlList[0])
        }
        if (qList?.isNotEmpty() == true) {
            data["searchterm"] = qList[0]
            fullUrl.append("&$SEARCH_KEYWORD=" + qList[0])
        }
        if (fqList?.isNotEmpty() == true) {
            fullUrl.append("&refine=" + formatRefineList(fqList))
        }
        if (sortList?.isNotEmpty() == true) {
            fullUrl.append("&sort=" + sortList[0])
        }
        data[FULL_URL] = fullUrl.toString()
        return data
    }

    /**
     * For breadcrumbs Women, Shoes this sets pageName "Category | Shoes", pageCrumbs "Women |
     * Shoes" and pageCrumbsTop "Women"; an empty list returns an empty map without fetching search
     * data.
     */
    override fun getSearchAnalyticsBreadcrumb(breadcrumbs: List<Breadcrumb>): Map<String, String> {
        val data: MutableMap<String, String> = LinkedHashMap()
        if (breadcrumbs.isNotEmpty()) {
            data[KEY_PAGE_NAME] = "$CATEGORY$PIPE${breadcrumbs.last().name}"
            data[KEY_PAGE_TYPE] = SHOP
            data[KEY_PAGE_CRUMBS] = breadcrumbs.joinToString(PIPE) { it.name }
            data[KEY_PAGE_CRUMBS_TOP] = breadcrumbs.first().name

            // Merged last; its keys (searchterm, full url) differ from the page keys, so nothing
            // set above is replaced.
            data.putAll(getAdditionalData())
            return data
        }
        return emptyMap()
    }

    /**
     * Same output shape as getSearchAnalyticsBreadcrumb, but pageName is prefixed with Shop; the
     * loop joins names with PIPE, leaving none after the last.
     */
    override fun getShopAnalyticsBreadcrumb(catagories: List<String>): Map<String, String> {
        val data: MutableMap<String, String> = LinkedHashMap()
        if (catagories.isNotEmpty()) {

            val stringBuilder = StringBuilder()
            catagories.forEachIndexed { index, it ->
                stringBuilder.append(it)
                if (index != catagories.size - 1) {
                    stringBuilder.append(PIPE)
                }
            }
            val entries: String = stringBuilder.toString()

            data[KEY_PAGE_NAME] = "$SHOP$PIPE${catagories.last()}"
            data[KEY_PAGE_TYPE] = SHOP
            data[KEY_PAGE_CRUMBS] = entries
            data[KEY_PAGE_CRUMBS_TOP] = catagories.first()

            data.putAll(getAdditionalData())
            return data
        }
        return emptyMap()
    }

    override fun getFacetName(filterGroup: List<FilterGroupComponentModel>?): List<String> {

        val facetNamesList = mutableListOf<String>()
        // When the helper returns no disabled filters, two default labels are used instead.
        var analyticsDisabledFilters = categoryLandingHelperUtilImpl.getAnalyticsDisabledFilters()
        if (analyticsDisabledFilters.isEmpty()) {
            analyticsDisabledFilters = analyticsDisabledFilters.toMutableList().apply {
                add("Show Out of Stock Items")
                add("Delivery")
            }
        }
        // Keeps selected items whose label is not contained in any disabled entry. The test is a
        // substring check on the disabled text, so a label matching part of one is also excluded.
        // Groups without a groupLabel and items with a null label add nothing.
        filterGroup?.forEach { group ->
            val values = group.filterItemComponentModel
                ?.filter { it.isSelected == true }?.filterNot { selected ->
                    analyticsDisabledFilters.any { disabled ->
                        disabled.contains(selected.label.toString())
                    }
                }
                ?.map { it.label }
            if (group.groupLabel != null && values != null) {
                values.forEach { value ->
                    value?.let { facetNamesList.add(it) }
                }
            }
        }
        return facetNamesList
    }


}
