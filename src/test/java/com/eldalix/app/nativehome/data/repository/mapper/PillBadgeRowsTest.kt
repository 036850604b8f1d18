package com.eldalix.app.nativehome.data.repository.mapper

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The pill badge rows a product card keeps room for, as the home, search and listing mappers count them. */
class PillBadgeRowsTest {

    @Test
    fun twoShortPillsFitOneRowInTheWideLayout() {
        val pills = arrayListOf(
            PillBadgeComponentModel(text = "New", pillBadgeIndex = 0),
            PillBadgeComponentModel(text = "Online Only", pillBadgeIndex = 1),
        )

        assertEquals(1, getPillBadgeRows(pills, isCompressed = false))
    }
}
