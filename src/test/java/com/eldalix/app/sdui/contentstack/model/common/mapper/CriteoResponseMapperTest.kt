package com.eldalix.app.sdui.contentstack.model.common.mapper

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class CriteoResponseMapperTest {

    private val defaultLocale = Locale.getDefault()

    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    @Test
    fun priceWithOnlyAMinimumIsShownAsOnePrice() {
        assertEquals("$10.00", fetchPrice(10.0, null))
    }

    @Test
    fun priceWithOnlyAMaximumIsShownAsOnePrice() {
        assertEquals("$20.00", fetchPrice(null, 20.0))
    }

    @Test
    fun priceRangeKeepsBothEnds() {
        assertEquals("$10.00 - $20.00", fetchPrice(10.0, 20.0))
    }
}
