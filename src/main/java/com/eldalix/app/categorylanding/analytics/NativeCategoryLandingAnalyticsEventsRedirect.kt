/*
 * Assembles the pageload payload for a category landing page reached through a search redirect.
 * The eventData initializer copies the category map and rebuilds the page naming around
 * searchTerm, so pageName, both breadcrumb keys and fullURL all derive from it. The init block
 * then adds sortBy and query-string pairs, and it must stay below eventData so that the map exists
 * when it runs.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingAnalyticsEventsRedirect(
    queryString: String?,
    categoryMap: Map<String, String>,
    sort: String,
    facetNames: List<String>,
    plpRefine: String,
    searchProvider: String,
    skipPlpRefine: Boolean,
    attributionToken: String,
    experienceIds: String,
    entity: String,
    filter: String,
    pageOffset: Int?,
    pageNumber: Int?,
    searchTerm:String,
    redirectType:String
) : AnalyticsEvent {

    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = getEventData(
        categoryMap = categoryMap,
        facetNames = facetNames,
        plpRefine = plpRefine,
        searchProvider = searchProvider,
        skipPlpRefine = skipPlpRefine,
        attributionToken = attributionToken,
        experienceIds = experienceIds,
        entity = entity,
        filter = filter,
        orderBy = sort,
        pageOffset = pageOffset,
        pageNumber = pageNumber,
        searchTerm = searchTerm,
        redirectType = redirectType
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    private fun getEventData(
        categoryMap: Map<String, String>,
        facetNames: List<String>,
        plpRefine: String,
        searchProvider: String,
        skipPlpRefine: Boolean,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        filter: String,
        orderBy: String,
        pageOffset: Int? = null,
        pageNumber: Int? = null,
        searchTerm:String,
        redirectType:String
    ): MutableMap<String, Any> {
        // For searchTerm "shoes", the map gets pageName "Category | shoes", pageCrumbs and
        // pageCrumbsTop "shoes", and fullURL "/shoes.html", replacing any values in categoryMap.
        return categoryMap.toMutableMap().apply {
            put("pageName", (this["pageName"] as? String)?.replace("Shop", "Category", ignoreCase = true) ?: "")
            put("pageType", "Category")
            put("pageCrumbs", searchTerm)
            put("pageCrumbsTop", searchTerm)
            put("pageName", "Category | ${searchTerm}")
            put("pageType", "Category")
            // A null offset or page number is written as "null" or "Page null".
            put("pageOffset", pageOffset.toString())
            put("prodListNum", "Page $pageNumber")
            put("searchProvider", searchProvider)
            put("experimentIds", searchProvider)
            put("experienceIds", experienceIds)
            put("attributionToken", attributionToken)
            put("entity", entity)
            put("orderBy", orderBy)
            put("fullURL", "/${searchTerm}.html")
            // The match is exact and case-sensitive. "sRedirect" maps to "typed", "clRedirect"
            // maps to "Redirected Search Results", and any other value, including an empty one,
            // maps to an empty string.
            put("searchtype",if(redirectType   == "sRedirect") "typed" else if(redirectType== "clRedirect") "Redirected Search Results" else "")

        }.toMutableMap()
    }

    init {
        loadAnalyticsData(queryString,sort)
    }

    /**
     * Parsed query pairs are merged after sortBy, so a query key named sortBy, pageName or fullURL
     * replaces the value built above.
     */
    private fun loadAnalyticsData(queryString: String?, sort:String?) {
        val queryParams = parseStringToMap(queryString ?: "")
        sort?.let {
            eventData?.put("sortBy", it)
        }
        eventData?.putAll(queryParams)
    }
}
