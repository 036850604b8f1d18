package com.eldalix.app.sdui.presentation.model.filterComponent

import org.junit.Assert.assertEquals
import org.junit.Test

/** The Criteo rating filter of a search where the member ticked two "& Up" ratings. */
class CriteoRatingFilterQueryTest {

    @Test
    fun twoTickedRatingsKeepItemsOfTheLowerOne() {
        val ratings = listOf(
            FilterItemComponentModel(label = "4 Stars & Up", isSelected = true),
            FilterItemComponentModel(label = "3 Stars & Up", isSelected = true),
            FilterItemComponentModel(label = "2 Stars & Up"),
        )

        assertEquals(true to "(rating,ge,3)", buildCriteoRatingFilterQuery(null, ratings))
    }
}
