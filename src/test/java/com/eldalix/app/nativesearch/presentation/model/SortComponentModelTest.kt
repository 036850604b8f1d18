package com.eldalix.app.nativesearch.presentation.model

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The sort the search request carries: the picked sort option becomes the query's sort clause.
 */
class SortComponentModelTest {

    @Test
    fun pickedSortBecomesTheQuerysSortClause() {
        val sort = SortComponentModel(sortName = "Best Match")
        assertEquals("score desc", sort.buildSortQuery())

        sort.updateSortIndex(2, "Price: Low to High")
        assertEquals("item_location_pricing_salePrice asc", sort.buildSortQuery())
        assertEquals("Price: Low to High", sort.sortName)

        // picking the same option again keeps its name; no option sends no sort
        sort.updateSortIndex(2, null)
        assertEquals("Price: Low to High", sort.sortName)
        sort.updateSortIndex(-1, null)
        assertEquals("", sort.buildSortQuery())
    }
}
