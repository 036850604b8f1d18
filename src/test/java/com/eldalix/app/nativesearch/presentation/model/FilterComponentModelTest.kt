package com.eldalix.app.nativesearch.presentation.model

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The Criteo filter query of the search's filters: a selected item of a later non-core group is
 * sent even when the first non-core group has no selection.
 */
class FilterComponentModelTest {

    private fun groups() = listOf(
        FilterGroupComponentModel(facetKey = "item_size", filterItemComponentModel = listOf(FilterItemComponentModel(label = "L"))),
        FilterGroupComponentModel(facetKey = "item_color", filterItemComponentModel = listOf(FilterItemComponentModel(label = "Red", isSelected = true)))
    )

    @Test
    fun aLaterGroupsSelectionReachesTheListQuery() {
        assertEquals("(item_color,in,Red)", groups().buildCriteoFilterQuery(null, null))
    }

    @Test
    fun aLaterGroupsSelectionReachesTheModelQuery() {
        assertEquals("(item_color,in,Red)", FilterComponentModel(filterGroupComponentModel = groups()).buildCriteoFilterQuery())
    }
}
