package com.eldalix.app.grs.client

import com.eldalix.app.grs.client.GrsClientInfoHelper.updateFilterQuery
import com.eldalix.app.grs.client.GrsClientInfoHelper.updatePageNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The GRS search request: a query with facets and sort, then the next page and a new facet set
 * built from it.
 */
class GrsClientInfoHelperTest {

    private val first = GrsClientInfoHelper.getGrsSearchResultsClientInfo(
        searchKey = "tv",
        pageSizeValue = 24,
        offsetValue = 0,
        sortByValue = "price asc",
        pageNumber = 1,
        filterValue = listOf("brand:\"Sony\""),
        categoryHierarchyValue = "",
        userHashIdValue = ""
    ).grsRequestInfo

    @Test
    fun nextPageKeepsQueryFacetsAndSort() {
        val next = first.updatePageNumber(2).grsRequestInfo

        assertEquals(2, next.currentPageNumber)
        assertEquals("tv", next.query)
        assertEquals("price asc", next.sortBy)
        assertEquals(listOf("brand:\"Sony\""), next.filter)
    }

    @Test
    fun newFacetsReplaceTheOldOnesOnly() {
        val refined = first.updatePageNumber(3).grsRequestInfo.updateFilterQuery(listOf("size:\"65\"")).grsRequestInfo

        assertEquals(listOf("size:\"65\""), refined.filter)
        assertEquals(3, refined.currentPageNumber)
        assertEquals("price asc", refined.sortBy)
    }

    @Test
    fun noSortNoUserAndEmptyCategoryAreLeftOut() {
        val info = GrsClientInfoHelper.getGrsClientInfo(
            searchKey = "tv", pageSizeValue = 24, offsetValue = 0, pageNumber = null
        ).grsRequestInfo

        assertEquals("", info.sortBy)
        assertNull(info.userInfo)
        assertEquals(emptyList<String>(), info.categoryHierarchy)
        assertEquals(1, info.currentPageNumber)
        assertEquals(false, info.isPersonalizationEnabled)
        assertNull(first.categoryHierarchy)
    }
}
