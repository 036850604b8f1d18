package com.eldalix.app.nativehome.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ProductCardPillUtilImplTest {

    private val util: ProductCardPillUtil = ProductCardPillUtilImpl()
    private val base = "https://www.eldalix.com/CatalogSearch?keyword="

    @Test
    fun pillTextBecomesALowercaseCategorySearch() {
        assertEquals(base + "kids+toys", util.getCategoryUrl("Kids' Toys"))
    }

    @Test
    fun symbolsAreDroppedWithoutJoiningTheWordsAround() {
        // "&" is removed but both spaces stay, so the words stay apart
        assertEquals(base + "wine++spirits", util.getCategoryUrl("Wine & Spirits"))
        assertEquals(base + "tvs", util.getCategoryUrl("TV's!"))
        assertEquals(base, util.getCategoryUrl("?&%"))
    }
}
