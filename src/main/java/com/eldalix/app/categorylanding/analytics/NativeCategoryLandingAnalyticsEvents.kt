/*
 * Assembles the pageload payload for the native category landing screen. The eventData initializer
 * calls getEventData, which picks a search-results shape when the category map carries a non-empty
 * searchterm and a category shape otherwise. Only the category shape is passed through
 * getFacetPageName when facet names exist. The init block then runs loadAnalyticsData on that
 * finished map, adding sort, previous page and query-string pairs. Kotlin runs property
 * initializers and init blocks in declaration order, so eventData must stay above init; otherwise
 * the safe calls in loadAnalyticsData would find null and silently add nothing.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics event for pageload — native category landing route.
 * Search-term pages are reported as search results; facet pages use [getFacetPageName].
 */
class NativeCategoryLandingAnalyticsEvents(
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
    lastVisitedPage: String,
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

        ): MutableMap<String, Any> {
        // A searchterm entry that is missing or "" counts as no search term, so such pages fall to
        // the category branch and keep their breadcrumb keys.
        return if(!categoryMap["searchterm"].isNullOrEmpty()){
            categoryMap.toMutableMap().apply {
                put("pageName", (this["pageName"] as? String)?.replace("Shop", "Category", ignoreCase = true) ?: "")
                put("pageType", "Category")
                remove("pageCrumbs")
                remove("pageCrumbsTop")
                put("abTestName", "Shop Test Design")
                put("abTestExp", "Shop Test Design | New")
                // These later puts replace the pageName and pageType set above, so a search page
                // is always reported as "Search Results" with pageType "Search".
                put("pageName", "Search Results")
                put("pageType", "Search")
                put("searchProvider", searchProvider)
                put("experienceIds", experienceIds)
                put("attributionToken", attributionToken)
                put("entity", entity)
                put("filter", filter)
                put("orderBy", orderBy)
                // A null offset becomes the text "null", and a null page number gives "Page null";
                // page 2 gives "Page 2".
                put("pageOffset", pageOffset.toString())
                put("prodListNum", "Page $pageNumber")

                if (!skipPlpRefine) put("plpRefine", plpRefine)
            }.toMutableMap()
        }else{
        val pageData = categoryMap.toMutableMap().apply {
            put("pageName", (this["pageName"] as? String)?.replace("Shop", "Category", ignoreCase = true) ?: "")
            put("pageType", "Category")
            put("abTestName", "Shop Test Design")
            put("abTestExp", "Shop Test Design | New")
            put("searchProvider", searchProvider)
            put("experienceIds", experienceIds)
            put("attributionToken", attributionToken)
            put("entity", entity)
            put("filter", filter)
            put("orderBy", orderBy)
            put("pageOffset", pageOffset.toString())
            put("prodListNum", "Page $pageNumber")

            // With skipPlpRefine true, the key is absent unless categoryMap already holds one.
            if (!skipPlpRefine) {
                put("plpRefine", plpRefine)
            }
        }
        if (facetNames.isNotEmpty()) {
            getFacetPageName(pageData, facetNames).toMutableMap()
        } else {
            pageData.toMutableMap()
        }
        }
    }

    init {
        loadAnalyticsData(queryString,sort,lastVisitedPage)
    }

    /**
     * Query pairs are merged last, so a query key named sortBy or previousPage overrides the
     * values put just before it.
     */
    private fun loadAnalyticsData(queryString: String?, sort:String?, lastVisitedPage: String) {
        val queryParams = parseStringToMap(queryString ?: "")

        sort?.let {
            eventData?.put("sortBy", it)
        }
        eventData?.put("previousPage", lastVisitedPage)
        eventData?.putAll(queryParams)
    }
}
