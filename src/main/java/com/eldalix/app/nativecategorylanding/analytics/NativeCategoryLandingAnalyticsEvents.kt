/*
 * Builds the page load event for category, facet and search result pages, and holds the helpers
 * the category landing events share. The constructor picks one page variant from the category map.
 * It then layers the sort order, the parsed query string and the action, provider and previous
 * page keys on top, so those later keys win over page fields. The parsers turn
 * "key:value,key:value" text into a map and give product lists special handling.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class NativeCategoryLandingAnalyticsEvents(
    queryString: String?,
    categoryMap: Map<String, String>,
    sortBy: String?,
    facetNames: List<String>,
    flag: Boolean,
    searchProvider: String,
    pageOffset: Int? = null,
    prodListNum: Int? = null,
    lastVisitedPage: String
) :
    AnalyticsEvent {

    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {
        // eventData must be assigned before loadAnalyticsData runs, because its puts go through
        // the nullable property and would do nothing on null.
        eventData = buildEventData(categoryMap, facetNames, pageOffset, prodListNum)
        analyticsProvider = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
        loadAnalyticsData(queryString, sortBy, pageOffset)
        eventData?.put("action", "pageload")
        eventData?.put("searchProvider", searchProvider)
        eventData?.put("previousPage", lastVisitedPage)
    }

    private fun buildEventData(
        categoryMap: Map<String, String>,
        facetNames: List<String>,
        pageOffset: Int?,
        prodListNum: Int?
    ): MutableMap<String, Any> {
        // Cases are checked in order. A non-empty searchterm wins even when facets are present,
        // then facets, then a category map whose full url lacks "html"; anything else falls to the
        // general category data.
        return when {
            !categoryMap["searchterm"].isNullOrEmpty() -> {
                createSearchEventData(categoryMap, pageOffset, prodListNum)
            }

            facetNames.isNotEmpty() -> {
                getFacetPageName(categoryMap, facetNames).toMutableMap()
            }

            // A missing full url makes the comparison null rather than false, so such maps and
            // empty maps reach the last branch.
            categoryMap.isNotEmpty() && categoryMap["full url"]?.contains("html") == false -> {
                createCategoryPageEventData(categoryMap)
            }

            else -> {
                createCategoryEventData(categoryMap, pageOffset, prodListNum)
            }
        }
    }

    private fun loadAnalyticsData(queryString: String?, sortBy: String?, pageOffset: Int?) {
        // pageOffset doubles as the count of leading products to drop from "&&products", so offset
        // 20 drops the first 20 items.
        val queryParams = parseStringToMap(queryString ?: "", pageOffset)
        // sortBy goes in before the query params, so a sortBy key in the query string replaces it.
        sortBy?.let { eventData?.put("sortBy", it) }
        eventData?.putAll(queryParams)
    }

    // Search results are reported as a search page rather than a category page
    private fun createSearchEventData(
        categoryMap: Map<String, String>, pageOffset: Int?, prodListNum: Int?
    ): MutableMap<String, Any> {
        // The result keeps full url but drops both crumb keys, and it ends with pageName "Search
        // Results" and pageType "Search". Offset 40 is stored as "40" and prodListNum 3 as "Page
        // 3".
        return categoryMap.toMutableMap().apply {
            val pageName = categoryMap["pageName"]?.replace("Shop", "Category", ignoreCase = true) ?: ""
            put("pageName", pageName)
            put("pageType", "Category")

            remove("pageCrumbs")
            remove("pageCrumbsTop")
            this["pageName"] = "Search Results"
            this["pageType"] = "Search"

            pageOffset?.let { offset ->
                put("pageOffset", offset.toString())
            }
            prodListNum?.let { listNum ->
                put("prodListNum", "Page $listNum")
            }
        }.toMutableMap()
    }

    private fun createCategoryPageEventData(categoryMap: Map<String, String>): MutableMap<String, Any> {
        return categoryMap.toMutableMap().apply {
            // Because the match ignores case, "shop | Tools" becomes "Category | Tools". A missing
            // pageName gives "".
            val pageName = categoryMap["pageName"]?.replace("Shop", "Category", ignoreCase = true) ?: ""
            put("pageName", pageName)
            put("pageType", "Category")
            // This branch removes the URL and crumb keys, which the general category branch keeps.
            remove("full url")
            remove("pageCrumbs")
            remove("pageCrumbsTop")
        }.toMutableMap()
    }

    private fun createCategoryEventData(
        categoryMap: Map<String, String>, pageOffset: Int?, prodListNum: Int?
    ): MutableMap<String, Any> {
        return categoryMap.toMutableMap().apply {
            val pageName = this["pageName"]?.replace("Shop", "Category", ignoreCase = true) ?: ""
            put("pageName", pageName)
            put("pageType", "Category")

            pageOffset?.let { offset ->
                put("pageOffset", offset.toString())
            }
            prodListNum?.let { listNum ->
                put("prodListNum", "Page $listNum")
            }
        }.toMutableMap()
    }
}

/**
 * Returns a copy of the fields marked as a facet page. With one facet "Red", "Category | Tools"
 * becomes "Facet | Red Tools"; with several facets it becomes "Facet | Tools". A missing pageName
 * becomes "", and searchterm is removed.
 */
internal fun getFacetPageName(data: Map<String, String>, facetVal: List<String>): Map<String, String> {
    val sendData: MutableMap<String, String> = data.toMutableMap()

    val newPageName = if (facetVal.size == 1) {
        sendData["pageName"]?.replace("Category | ", "Facet | " + facetVal[0] + " ")
    } else {
        sendData["pageName"]?.replace("Category | ", "Facet | ")
    }

    sendData["pageType"] = "Facet"
    sendData["pageName"] = newPageName ?: ""
    sendData.remove("searchterm")
    return sendData.toMutableMap()
}

/**
 * An empty value counts as missing, so {"sort": ""} with default "none" returns "none".
 */
fun Map<String, String>.getNonEmptyOrDefault(key: String, defaultValue: String): String {
    return this[key]?.takeIf { it.isNotEmpty() } ?: defaultValue
}

/**
 * Builds espot fields from the page fields, switching to facet fields when any facet is given.
 */
internal fun getEspotAdditionalData(facetVal: List<String>, data: Map<String, String>, espotPageName: String?): Map<String, String> {
    val screenName: String = if (facetVal.isNotEmpty()) "Facet" else "Category"

    val sendData: MutableMap<String, String> = if (facetVal.isNotEmpty()) {
        getFacetPageName(data, facetVal).toMutableMap()
    } else {
        data.toMutableMap()
    }

    sendData["espotName"] = espotPageName ?: ""
    // An absent or empty name becomes the screen name. "Search Results" inside a name is replaced
    // by it, so on a facet page "Search Results Banner" becomes "Facet Banner".
    sendData["espotName"] = sendData["espotName"]?.replace("Search Results", screenName)?.ifEmpty { screenName }.toString()

    sendData["pageName"] = sendData["pageName"]?.replace("Shop", "Category", ignoreCase = true).toString()
    sendData["pageType"] = sendData["pageType"]?.replace("Shop", "Category", ignoreCase = true).toString()

    return sendData
}

/**
 * Marks the page fields as the "Sort + Filter" interaction and removes the URL and crumb keys,
 * working on a copy so the input is unchanged.
 */
internal fun getSortFilterClickEventData(returnedData: Map<String, String>): Map<String, Any> {
    val sendData: MutableMap<String, String> = returnedData.toMutableMap()

    with(sendData) {
        put("interactionname", "Sort + Filter")
        remove("full url")
        remove("pageCrumbs")
        remove("pageCrumbsTop")
    }

    sendData.putAll(sendData.toMap())
    return sendData.toMutableMap()
}

/**
 * Does the same stripping as the click variant, but names the page "Category | Sort + Filter"
 * instead of setting interactionname.
 */
internal fun getSortFilterPageLoadEventData(returnedData: Map<String, String>): Map<String, Any> {
    val sendData: MutableMap<String, String> = returnedData.toMutableMap()

    with(sendData) {
        put("pageName", "Category | Sort + Filter")
        remove("full url")
        remove("pageCrumbs")
        remove("pageCrumbsTop")
    }

    sendData.putAll(sendData.toMap())
    return sendData.toMutableMap()
}

// Parses "key:value,key:value" pairs; the "&&products" value may itself contain commas.
// When productsToRemove is positive, that many leading products are dropped from "&&products".
fun parseStringToMap(input: String, productsToRemove: Int? = 0): Map<String, String> {
    // Double quotes are removed everywhere first, so quoted keys and values come out bare.
    val cleaned = input.replace("\"", "")
    val resultMap = mutableMapOf<String, String>()

    var currentKey = StringBuilder()
    var currentValue = StringBuilder()
    var parsingKey = true

    for (ch in cleaned) {
        when {
            // Only the first colon of a pair ends the key. Later colons, as in "time:10:30", stay
            // in the value.
            ch == ':' && parsingKey -> {
                parsingKey = false
            }

            ch == ',' && !parsingKey -> {
                val key = currentKey.toString().trimEnd().trim()
                // Once the key is "&&products", no comma ends the pair, so every following pair
                // joins its value. It must come last in the input.
                if (key == "&&products") {
                    currentValue.append(ch)
                } else {
                    resultMap[key] = currentValue.toString().trim()
                    currentKey = StringBuilder()
                    currentValue = StringBuilder()
                    parsingKey = true
                }
            }

            parsingKey -> {
                currentKey.append(ch)
            }

            else -> {
                currentValue.append(ch)
            }
        }
    }

    val key = currentKey.toString().trimEnd().trim()
    // The final pair is stored only when both its key and value are non-empty, so "a:1,b:" yields
    // only a.
    if (key.isNotEmpty() && currentValue.isNotEmpty()) {
        resultMap[key] = currentValue.toString().trim()
    }

    val numToRemove = productsToRemove ?: 0
    // Example with a count of 2: "p1,p2,p3," splits into p1, p2 and p3 with the trailing comma set
    // aside, keeps p3 and restores the comma as "p3,". A count at or above the item count removes
    // the key.
    if (numToRemove > 0) {
        val productsValue = resultMap["&&products"]
        if (!productsValue.isNullOrEmpty()) {
            val endsWithCommaOriginal = productsValue.endsWith(",")
            val productItems = productsValue.split(",").let { items ->
                if (endsWithCommaOriginal && items.isNotEmpty()) items.dropLast(1) else items
            }
            val remainingProducts = if (numToRemove < productItems.size) {
                productItems.drop(numToRemove)
            } else {
                emptyList()
            }
            if (remainingProducts.isEmpty()) {
                resultMap.remove("&&products")
            } else {
                val suffix = if (endsWithCommaOriginal) "," else ""
                resultMap["&&products"] = remainingProducts.joinToString(",") + suffix
            }
        }
    }

    return resultMap
}

// Like parseStringToMap, but "&&products" and "navname" values keep reading past commas.
fun parseStringToMapForCategoryButtons(input: String): Map<String, String> {
    val cleaned = input.replace("\"", "")
    val resultMap = mutableMapOf<String, String>()

    var currentKey = StringBuilder()
    var currentValue = StringBuilder()
    var parsingKey = true

    for (ch in cleaned) {
        when {
            ch == ':' && parsingKey -> parsingKey = false

            ch == ',' && !parsingKey -> {
                val key = currentKey.toString().trimEnd().trim()
                if (key == "&&products" || key == "navname") {
                    currentValue.append(ch)
                } else {
                    resultMap[key] = currentValue.toString().trim()
                    currentKey = StringBuilder()
                    currentValue = StringBuilder()
                    parsingKey = true
                }
            }

            parsingKey -> currentKey.append(ch)

            else -> currentValue.append(ch)
        }
    }

    // Only one trailing comma is stripped, and only from the last pair, so "navname:Tools,
    // Garden," stores "Tools, Garden".
    if (currentValue.lastOrNull() == ',') {
        currentValue = StringBuilder(currentValue.dropLast(1))
    }

    val key = currentKey.toString().trimEnd().trim()
    if (key.isNotEmpty() && currentValue.isNotEmpty()) {
        resultMap[key] = currentValue.toString().trim()
    }

    return resultMap
}

fun updateInteractionNameWithBreadcrumb(
    template: String,
    categoryMap: Map<String, String>,
    placeholderKey: String = "pageCrumbsTop",
    isFacet:Boolean
): String {

    // The "Category" to "Facet" swap runs on the template before the breadcrumb is inserted, so a
    // breadcrumb containing "Category" is kept as is. A missing breadcrumb leaves an empty gap, as
    // in "Category |  | Add to Cart Plus".
    val pageCrumbs = if(isFacet){
        template.replace("Category","Facet")
    }else{
        template
    }
            .replace(
                oldValue = "{$placeholderKey}",
                newValue = categoryMap[placeholderKey] ?: ""
            )
    return pageCrumbs
}
